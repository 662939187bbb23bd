/*
 * Holds a polynomial over a GaloisField as a coefficient array ordered from the highest degree
 * down to the constant term. The constructor strips leading zeros, so every instance except the
 * constant zero starts with a nonzero coefficient. isZero and toString rely on that. Addition XORs
 * coefficients aligned at the constant end, monomial multiplication scales them with the field's
 * multiply and appends zeros, and toString writes each coefficient as a power of a using the
 * field's log table.
 */
package gf;

/**
 * <p>Represents a polynomial whose coefficients are elements of a GF.
 * Instances of this class are immutable.</p>
 */
public final class GaloisPoly
{
    public final GaloisField field;
    public final int[] coefficients;

    /**
     * An empty array is rejected. When there are no leading zeros, the caller's array is kept as
     * is rather than copied. For example, {0,0,5,1} becomes {5,1}, and {0,0} becomes {0}.
     */
    public GaloisPoly(GaloisField GaloisField, int[] coefficients)
    {
        super();
        if(coefficients.length == 0)
            throw new IllegalArgumentException();
        this.field = GaloisField;
        int coefficientsLength = coefficients.length;
        if(coefficientsLength > 1 && coefficients[0] == 0)
        {
            // Leading term must be non-zero for anything except the constant polynomial "0"
            int firstNonZero = 1;
            while(firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0)
                firstNonZero++;
            if(firstNonZero == coefficientsLength)
            {
                this.coefficients = new int[] {0};
            } else
            {
                int[] newCoefficients =
                        this.coefficients = new int[coefficientsLength - firstNonZero];
                System.arraycopy(coefficients, firstNonZero, newCoefficients, 0, newCoefficients.length);
            }
        } else
        {
            this.coefficients = coefficients;
        }
    }

    /**
     * @return true iff this polynomial is the monomial "0"
     */
    public final boolean isZero()
    {
        // This is correct only because of the constructor's normalization, which ensures that a
        // leading 0 occurs only in the one-element zero polynomial.
        return this.coefficients[0] == 0;
    }

    /**
     * @return this polynomial multiplied by coefficient * x^degree
     */
    public final GaloisPoly multiplyByMonomial(int degree, int coefficient)
    {
        if(degree < 0) throw new IllegalArgumentException();
        GaloisField field = this.field;
        // A zero coefficient returns the field's shared zero polynomial instead of building
        // {0,0,...}.
        if(coefficient == 0) return field.zero;
        int[] coefficients = this.coefficients;
        int size = coefficients.length;
        int[] product = new int[size + degree];
        for(int i = 0; i < size; i++)
            product[i] = field.multiply(coefficients[i], coefficient);
        return new GaloisPoly(field, product);
    }

    /**
     * @param other polynomial over the same field
     * @return sum of this and other
     */
    public final GaloisPoly addOrSubtract(GaloisPoly other)
    {
        GaloisField otherField = other.field;
        GaloisField field = this.field;
        // GaloisField does not override equals, so this is an identity check: both polynomials
        // must use the same field instance, not just one built from equal arguments.
        if(!field.equals(otherField))
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        // A zero operand returns the other polynomial object itself, with no copy.
        if(this.isZero())
            return other;
        if(other.isZero())
            return this;

        int[] smallerCoefficients = this.coefficients;
        int[] largerCoefficients = other.coefficients;
        if(smallerCoefficients.length > largerCoefficients.length)
        {
            int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        // The shorter array is aligned at the constant end. The larger one's extra high-order
        // terms are copied, and the overlapping terms are XORed, since addition and subtraction
        // are the same in a binary field. {1,2,3} + {5,6} gives {1, 5^2, 6^3} = {1,7,5}. If the
        // leading terms cancel, as in {1,2} + {1,3} = {0,1}, the constructor trims the result to
        // {1}.
        int[] sumDiff = new int[largerCoefficients.length];
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);

        for(int i = lengthDiff; i < largerCoefficients.length; i++)
            sumDiff[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
        return new GaloisPoly(field, sumDiff);
    }

    @Override
    public final String toString()
    {
        StringBuilder result = new StringBuilder((this.coefficients.length - 1) * 8);
        for(int degree = this.coefficients.length - 1; degree >= 0; degree--)
        {
            // This maps a degree back to its array index. The last element is the degree-0 term.
            int coefficient = this.coefficients[this.coefficients.length - 1 - degree];
            if(coefficient != 0)
            {
                if(coefficient < 0)
                {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else
                {
                    if(result.length() > 0)
                        result.append(" + ");
                }
                // A coefficient of 1 is written only for the constant term. Otherwise the bare x
                // power stands alone.
                if(degree == 0 || coefficient != 1)
                {
                    GaloisField field = this.field;
                    if(coefficient == 0)
                    {
                        // LOG(0) is undefined
                        throw new IllegalArgumentException();
                    }

                    // The coefficient is written as a power of a through the log table. In
                    // Field16, {3,6,0} prints as "a^4x^2 + a^5x", because log 3 = 4, log 6 = 5,
                    // and the zero constant is skipped.
                    int log = field.logTable[coefficient];
                    if(log == 0)
                    {
                        result.append('1');
                    } else if(log == 1)
                    {
                        result.append('a');
                    } else
                    {
                        result.append("a^");
                        result.append(log);
                    }
                }
                if(degree != 0)
                {
                    if(degree == 1)
                    {
                        result.append('x');
                    } else
                    {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }
}
