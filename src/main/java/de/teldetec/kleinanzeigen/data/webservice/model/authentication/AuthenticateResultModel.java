/*
 * Carries an authentication result as plain string fields and is Java-serializable, so it can be
 * stored or passed as a whole. It is filled either from an AuthenticateResultEntity, which
 * supplies the elmid, cusno, security key and name fields, or from the full constructor and
 * setters, which can also set email, password and facebookId.
 */
package de.teldetec.kleinanzeigen.data.webservice.model.authentication;

import de.teldetec.kleinanzeigen.gallalin.data.entity.authenticate.AuthenticateResultEntity;

import java.io.Serializable;

public class AuthenticateResultModel implements Serializable
{
	/**
	 * Fixed serial id; changing it makes earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -349866943470303122L;
	/**
	 * Every field starts as an empty string, so getters return non-null unless a constructor or
	 * setter passes null.
	 */
	private String email = "";
	private String password = "";
	private String elmid = "";
	private String cusno = "";
	private String securitykey = "";
	private String firstname = "";
	private String lastname = "";
	private String facebookId = "";

	public AuthenticateResultModel()
	{

	}

	public AuthenticateResultModel(AuthenticateResultEntity entity)
	{
		// A null elmId becomes an empty string rather than the text "null"; 42 becomes "42". The
		// fields below are copied as they are, so a null there replaces the empty default. Email,
		// password and facebookId keep their empty defaults.
		elmid = entity.elmId != null ? String.valueOf(entity.elmId) : "";
		cusno = entity.cusNo;
		securitykey = entity.securityKey;
		firstname = entity.firstName;
		lastname = entity.lastName;
	}

	public AuthenticateResultModel(String email, String password, String elmid, String cusno, String securitykey, String firstname, String lastname, String facebookId)
	{
		this.email = email;
		this.password = password;
		this.elmid = elmid;
		this.cusno = cusno;
		this.securitykey = securitykey;
		this.firstname = firstname;
		this.lastname = lastname;
		this.facebookId = facebookId;
	}

	public String getElmId()
	{
		return elmid;
	}

	public String getCusNo()
	{
		return cusno;
	}

	public String getSecurityKey()
	{
		return securitykey;
	}

	public String getFirstName()
	{
		return firstname;
	}

	public String getLastName()
	{
		return lastname;
	}

	public String getFacebookId()
	{
		return facebookId;
	}

	public void setFacebookId(String facebookId)
	{
		this.facebookId = facebookId;
	}

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public void setFirstName(String firstname)
	{
		this.firstname = firstname;
	}

	public void setLastName(String lastname)
	{
		this.lastname = lastname;
	}

	public void setElmId(String elmid)
	{
		this.elmid = elmid;
	}

	public void setCusNo(String cusno)
	{
		this.cusno = cusno;
	}

	public void setSecurityKey(String securityKey)
	{
		this.securitykey = securityKey;
	}
}
