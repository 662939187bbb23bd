/*
 * Turns each webservice response type into its presentation model by passing it to the matching
 * transformer, with one overload per response type. No state is kept, because every call builds a
 * fresh transformer and returns its result. The payment info and payment commit transformers come
 * from shared domain packages, and the others come from the advertise use case package.
 */
package de.teldetec.kleinanzeigen.advertise.data.entity.mapper;

import de.teldetec.kleinanzeigen.advertise.data.entity.adnumber.GetAdNumberResponse;
import de.teldetec.kleinanzeigen.advertise.data.entity.cusinfoforinsert.CusInfoForInsertResponse;
import de.teldetec.kleinanzeigen.advertise.data.entity.insert.InsertAdResponse;
import de.teldetec.kleinanzeigen.advertise.data.entity.paymentinfo.GetPaymentInfoResponse;
import de.teldetec.kleinanzeigen.advertise.data.entity.structblocks.StructBlocksResponse;
import de.teldetec.kleinanzeigen.advertise.data.entity.update.UpdateAdResponse;
import de.teldetec.kleinanzeigen.advertise.domain.usecase.CusInfoForInsertTransformer;
import de.teldetec.kleinanzeigen.advertise.domain.usecase.GetAdNumberTransformer;
import de.teldetec.kleinanzeigen.advertise.domain.usecase.InsertAdTransformer;
import de.teldetec.kleinanzeigen.advertise.domain.usecase.StructBlocksTransformer;
import de.teldetec.kleinanzeigen.advertise.domain.usecase.UpdateAdTransformer;
import de.teldetec.kleinanzeigen.advertise.presentation.model.AdNumberModel;
import de.teldetec.kleinanzeigen.advertise.presentation.model.CusInfoForInsertModel;
import de.teldetec.kleinanzeigen.advertise.presentation.model.InsertAdModel;
import de.teldetec.kleinanzeigen.advertise.presentation.model.PaymentCommitModel;
import de.teldetec.kleinanzeigen.advertise.presentation.model.PaymentInfoModel;
import de.teldetec.kleinanzeigen.advertise.presentation.model.StructBlocksModel;
import de.teldetec.kleinanzeigen.advertise.presentation.model.UpdateAdModel;
import de.teldetec.kleinanzeigen.data.webservice.entity.paymentcommit.PaymentCommitResponse;
import de.teldetec.kleinanzeigen.domain.paymentcommit.PaymentCommitTransformer;
import de.teldetec.kleinanzeigen.domain.paymentinfo.GetPaymentInfoTransformer;

import javax.inject.Inject;

/**
 * Mapper that will map the entities representatives with the domain objects.
 */
public class AdvertiseMapper {

    @Inject
    public AdvertiseMapper () {
        // empty constructor for injection
    }

    /**
     * The overload is picked at compile time from the declared argument type, so passing a bare
     * null literal is ambiguous and will not compile.
     */
    public StructBlocksModel transform (StructBlocksResponse response) {
        return new StructBlocksTransformer().transform(response);
    }

    /**
     * The whole response goes to the transformer, whatever its isValid state, so handling of an
     * invalid or null response is left to GetAdNumberTransformer.
     */
    public AdNumberModel transform (GetAdNumberResponse response) {
        return new GetAdNumberTransformer().transform(response);
    }

    public InsertAdModel transform(InsertAdResponse response) {
        return new InsertAdTransformer().transform(response);
    }

    public UpdateAdModel transform(UpdateAdResponse response) {
        return new UpdateAdTransformer().transform(response);
    }

    /**
     * The two payment overloads are the only ones whose transformers live outside the advertise
     * package.
     */
    public PaymentInfoModel transform(GetPaymentInfoResponse response){
        return new GetPaymentInfoTransformer().transform(response);
    }

    /**
     * PaymentCommitResponse also comes from the general webservice entity package, not the
     * advertise one.
     */
    public PaymentCommitModel transform(PaymentCommitResponse response){
        return new PaymentCommitTransformer().transform(response);
    }

    public CusInfoForInsertModel transform(CusInfoForInsertResponse response) {
        return new CusInfoForInsertTransformer().transform(response);
    }

}
