package consent

import com.google.android.gms.internal.ads.du

import net.consentmanager.sdk.consentlayer.model.Vendor

import on.d_2

import qn.e_2
import qn.h_2
import qn.j_2
import qn.k_2
import qn.n_2
import qn.r_2

/**
 * seenFields has bit i set when field i, in descriptor order, was decoded; it is checked in init
 * and not stored.
 */
class CmpConsent
(seenFields: Int,
 val cmpId: String?,
 val addtlConsent: String?,
 val consentString: String?,
 val gdprApplies: Boolean,
 val googleVendorList: HashMap<String, Boolean>?,
 val hasGlobalScope: Boolean,
 val publisherCC: String?,
 val purposeMap: HashMap<String, Boolean>?,
 val regulation: Int,
 val regulationKey: String?,
 val tcfCompliant: Boolean,
 val tcfVersion: Int,
 val uspString: String?,
 val vendorList: List<Vendor>?,
 val vendorConsents: HashMap<String, Boolean>?
)
{
    init {
        // Each of the 15 fields sets one bit; all of them must have been decoded.
        if (32767 != (seenFields and 0x7fff)) {
            // Reached when any bit is clear. For example, seenFields 9 (only cmpId and gdprApplies
            // read) differs from 32767.
            du.g(seenFields, 32767, CmpConsentSerializer.descriptor)
        }
    }

    override fun toString(): String {
        return "CmpConsent(cmpId='$cmpId', addTlConsent='$addtlConsent', consentString='$consentString', gdprApplies=$gdprApplies" +
                ", googleVendorList=$googleVendorList, hasGlobalScope=$hasGlobalScope, publisherCC='$publisherCC', purposeMap=$purposeMap" +
                ", regulation=$regulation, regulationKey='$regulationKey', tcfCompliant=$tcfCompliant, tcfVersion=$tcfVersion" +
                ", uspString='$uspString', vendorList=$vendorList)"
    }

    object CmpConsentSerializer : h_2<CmpConsent> {
        /**
         * Position i here is field index i in c() and d(). For example, position 4 is named
         * "googleVendorConsents" yet fills googleVendorList. Reordering one of the three lists
         * alone mismatches fields.
         */
        val descriptor = n_2("net.consentmanager.sdk.consentlayer.model.CmpConsent", this, 15).apply {
            l("cmpId")
            l("addtlConsent")
            l("consentstring")
            l("gdprApplies")
            l("googleVendorConsents")
            l("hasGlobalScope")
            l("publisherCC")
            l("purposeLI")
            l("regulation")
            l("regulationKey")
            l("tcfcompliant")
            l("tcfversion")
            l("uspstring")
            l("vendorsList")
            l("vendorConsents")
        }

        override fun a(): d_2 = descriptor

        override fun b() {}

        /**
         * One serializer per field index, in descriptor order; the count must stay 15.
         */
        override fun c(): Array<nn.b_2<*>> = arrayOf<nn.b_2<*>>(
            r_2.a,
            r_2.a,
            r_2.a,
            e_2.a,
            j_2<String, Boolean>(),
            e_2.a,
            r_2.a,
            j_2<String, Boolean>(),
            k_2.a,
            r_2.a,
            e_2.a,
            k_2.a,
            r_2.a,
            qn.d_2<Vendor>(),
            j_2<String, Boolean>()
        )

        /**
         * Fields arrive in any order until index -1. A field absent from the input keeps its
         * default here, leaves its bit clear, and trips the init check.
         */
        override fun d(decoder: pn.c_2): CmpConsent {
            var cmpId: String? = null
            var addTlConsent: String? = null
            var consentString: String? = null
            var gdprApplies = false
            var googleVendorList: HashMap<String, Boolean>? = null
            var hasGlobalScope = false
            var publisherCC: String? = null
            var purposeMap: HashMap<String, Boolean>? = null
            var regulation = 0
            var regulationKey: String? = null
            var tcfCompliant = false
            var tcfVersion = 0
            var uspString: String? = null
            var vendorList: List<Vendor>? = null
            var vendorConsents: HashMap<String, Boolean>? = null
            // A repeated index sets the same bit again, and for scalar fields the later value
            // wins.
            var seenFields = 0
            var reading = true

            val input = decoder.t(descriptor)
            input.q()
            while (reading) {
                // Any index outside 0–14 throws nn.e_2 carrying that index.
                when (val index = input.b(descriptor)) {
                    -1 -> reading = false
                    0 -> {
                        cmpId = input.s(descriptor, 0)
                        seenFields = seenFields or 1
                    }
                    1 -> {
                        addTlConsent = input.s(descriptor, 1)
                        seenFields = seenFields or 2
                    }
                    2 -> {
                        consentString = input.s(descriptor, 2)
                        seenFields = seenFields or 4
                    }
                    3 -> {
                        gdprApplies = input.n(descriptor, 3)
                        seenFields = seenFields or 8
                    }
                    4 -> {
                        googleVendorList = input.d(descriptor, 4, j_2<String, Boolean>(), googleVendorList) as HashMap<String, Boolean>?
                        seenFields = seenFields or 0x10
                    }
                    5 -> {
                        hasGlobalScope = input.n(descriptor, 5)
                        seenFields = seenFields or 0x20
                    }
                    6 -> {
                        publisherCC = input.s(descriptor, 6)
                        seenFields = seenFields or 0x40
                    }
                    7 -> {
                        purposeMap = input.d(descriptor, 7, j_2<String, Boolean>(), purposeMap) as HashMap<String, Boolean>?
                        seenFields = seenFields or 0x80
                    }
                    8 -> {
                        regulation = input.u(descriptor, 8)
                        seenFields = seenFields or 0x100
                    }
                    9 -> {
                        regulationKey = input.s(descriptor, 9)
                        seenFields = seenFields or 0x200
                    }
                    10 -> {
                        tcfCompliant = input.n(descriptor, 10)
                        seenFields = seenFields or 0x400
                    }
                    11 -> {
                        tcfVersion = input.u(descriptor, 11)
                        seenFields = seenFields or 0x800
                    }
                    12 -> {
                        uspString = input.s(descriptor, 12)
                        seenFields = seenFields or 0x1000
                    }
                    13 -> {
                        vendorList = input.d(descriptor, 13, qn.d_2<Vendor>(), vendorList) as List<Vendor>?
                        seenFields = seenFields or 0x2000
                    }
                    14 -> {
                        vendorConsents = input.d(descriptor, 14, j_2<String, Boolean>(), vendorConsents) as HashMap<String, Boolean>?
                        seenFields = seenFields or 0x4000
                    }
                    else -> throw nn.e_2(index)
                }
            }
            // Reached only after index -1; a throw inside the loop skips this call.
            input.f(descriptor)

            return CmpConsent(
                seenFields,
                cmpId = cmpId,
                addtlConsent = addTlConsent,
                consentString = consentString,
                gdprApplies = gdprApplies,
                googleVendorList = googleVendorList,
                hasGlobalScope = hasGlobalScope,
                publisherCC = publisherCC,
                purposeMap = purposeMap,
                regulation = regulation,
                regulationKey = regulationKey,
                tcfCompliant = tcfCompliant,
                tcfVersion = tcfVersion,
                uspString = uspString,
                vendorList = vendorList,
                vendorConsents = vendorConsents
            )
        }
    }

}
