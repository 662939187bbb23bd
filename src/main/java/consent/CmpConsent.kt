/*
 * Holds a consent record read from a 15-field structured input and supplies a hand-written
 * kotlinx.serialization deserializer for it. The serializer's descriptor, childSerializers() and
 * deserialize() share one index order for the fields. deserialize() reads elements by index,
 * stores each value in a local and sets one bit per field in a mask, then passes that mask to the
 * constructor. The init block throws a missing-field exception unless all 15 bits are set, so a
 * record can only be built with every field present. The OptIn covers the internal and
 * experimental serialization APIs used here.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package consent

import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

import net.consentmanager.sdk.consentlayer.model.Vendor

/**
 * Built by CmpConsentSerializer.deserialize(); seenFields is a bit mask checked in init and not
 * kept as a property.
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
    // Example: input missing only uspString gives a mask of 0x6fff, which differs from 32767
    // (0x7fff), so construction throws. Bits above 0x7fff are masked off and do not matter.
    init {
        // Each of the 15 fields sets one bit; all of them must have been decoded.
        if (32767 != (seenFields and 0x7fff)) {
            throwMissingFieldException(seenFields, 32767, CmpConsentSerializer.descriptor)
        }
    }

    // Nullable strings are wrapped in single quotes, so a null shows as 'null'; maps and lists
    // print through their own toString.
    override fun toString(): String {
        return "CmpConsent(cmpId='$cmpId', addTlConsent='$addtlConsent', consentString='$consentString', gdprApplies=$gdprApplies" +
                ", googleVendorList=$googleVendorList, hasGlobalScope=$hasGlobalScope, publisherCC='$publisherCC', purposeMap=$purposeMap" +
                ", regulation=$regulation, regulationKey='$regulationKey', tcfCompliant=$tcfCompliant, tcfVersion=$tcfVersion" +
                ", uspString='$uspString', vendorList=$vendorList)"
    }

    // Implements GeneratedSerializer so a format can ask childSerializers() for the serializer of
    // each element by index.
    object CmpConsentSerializer : GeneratedSerializer<CmpConsent> {
        /**
         * Position i here is field index i in childSerializers() and deserialize(). For example, position 4 is named
         * "googleVendorConsents" yet fills googleVendorList. Reordering one of the three lists
         * alone mismatches fields.
         */
        override val descriptor = buildClassSerialDescriptor("net.consentmanager.sdk.consentlayer.model.CmpConsent") {
            element("cmpId", String.serializer().descriptor)
            element("addtlConsent", String.serializer().descriptor)
            element("consentstring", String.serializer().descriptor)
            element("gdprApplies", Boolean.serializer().descriptor)
            element("googleVendorConsents", MapSerializer(String.serializer(), Boolean.serializer()).descriptor)
            element("hasGlobalScope", Boolean.serializer().descriptor)
            element("publisherCC", String.serializer().descriptor)
            // The serial name purposeLI fills purposeMap, and several names are lower-cased
            // (consentstring, tcfcompliant, tcfversion, uspstring), so input keys are matched
            // against these spellings, not the property names.
            element("purposeLI", MapSerializer(String.serializer(), Boolean.serializer()).descriptor)
            element("regulation", Int.serializer().descriptor)
            element("regulationKey", String.serializer().descriptor)
            element("tcfcompliant", Boolean.serializer().descriptor)
            element("tcfversion", Int.serializer().descriptor)
            element("uspstring", String.serializer().descriptor)
            // Vendor elements go through a ContextualSerializer, so the format's serializers
            // module must supply a serializer for Vendor or decoding this element fails.
            element("vendorsList", ListSerializer(ContextualSerializer(Vendor::class)).descriptor)
            element("vendorConsents", MapSerializer(String.serializer(), Boolean.serializer()).descriptor)
        }

        override fun serialize(encoder: Encoder, value: CmpConsent) {}

        /**
         * Entry i is the serializer for descriptor element i; the types here must agree with the
         * decode call used for the same index in deserialize().
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            Boolean.serializer(),
            MapSerializer(String.serializer(), Boolean.serializer()),
            Boolean.serializer(),
            String.serializer(),
            MapSerializer(String.serializer(), Boolean.serializer()),
            Int.serializer(),
            String.serializer(),
            Boolean.serializer(),
            Int.serializer(),
            String.serializer(),
            ListSerializer(ContextualSerializer(Vendor::class)),
            MapSerializer(String.serializer(), Boolean.serializer())
        )

        /**
         * Locals start at null, false or 0; each decoded index overwrites its local and sets its
         * bit, and index -1 ends the loop. A field given twice keeps its last value, and for maps
         * and the list the earlier value is passed to decodeSerializableElement as the previous
         * value.
         */
        override fun deserialize(decoder: Decoder): CmpConsent {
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
            var seenFields = 0
            var reading = true

            // Opens the composite decoder; endStructure must later be called with the same
            // descriptor.
            val input = decoder.beginStructure(descriptor)
            input.decodeSequentially()
            while (reading) {
                // Any index outside 0–14 throws a SerializationException carrying that index.
                when (val index = input.decodeElementIndex(descriptor)) {
                    -1 -> reading = false
                    0 -> {
                        cmpId = input.decodeStringElement(descriptor, 0)
                        seenFields = seenFields or 1
                    }
                    1 -> {
                        addTlConsent = input.decodeStringElement(descriptor, 1)
                        seenFields = seenFields or 2
                    }
                    // Each bit equals 1 shl index: index 2 sets 4, index 4 sets 0x10, and index 14
                    // sets 0x4000.
                    2 -> {
                        consentString = input.decodeStringElement(descriptor, 2)
                        seenFields = seenFields or 4
                    }
                    3 -> {
                        gdprApplies = input.decodeBooleanElement(descriptor, 3)
                        seenFields = seenFields or 8
                    }
                    4 -> {
                        // MapSerializer builds a LinkedHashMap, which is a HashMap subclass, so
                        // this cast holds.
                        googleVendorList = input.decodeSerializableElement(descriptor, 4, MapSerializer(String.serializer(), Boolean.serializer()), googleVendorList) as HashMap<String, Boolean>?
                        seenFields = seenFields or 0x10
                    }
                    5 -> {
                        hasGlobalScope = input.decodeBooleanElement(descriptor, 5)
                        seenFields = seenFields or 0x20
                    }
                    6 -> {
                        publisherCC = input.decodeStringElement(descriptor, 6)
                        seenFields = seenFields or 0x40
                    }
                    7 -> {
                        purposeMap = input.decodeSerializableElement(descriptor, 7, MapSerializer(String.serializer(), Boolean.serializer()), purposeMap) as HashMap<String, Boolean>?
                        seenFields = seenFields or 0x80
                    }
                    8 -> {
                        regulation = input.decodeIntElement(descriptor, 8)
                        seenFields = seenFields or 0x100
                    }
                    9 -> {
                        regulationKey = input.decodeStringElement(descriptor, 9)
                        seenFields = seenFields or 0x200
                    }
                    10 -> {
                        tcfCompliant = input.decodeBooleanElement(descriptor, 10)
                        seenFields = seenFields or 0x400
                    }
                    11 -> {
                        tcfVersion = input.decodeIntElement(descriptor, 11)
                        seenFields = seenFields or 0x800
                    }
                    12 -> {
                        uspString = input.decodeStringElement(descriptor, 12)
                        seenFields = seenFields or 0x1000
                    }
                    13 -> {
                        // The cast to List<Vendor> is unchecked, so element types are not verified
                        // at runtime.
                        vendorList = input.decodeSerializableElement(descriptor, 13, ListSerializer(ContextualSerializer(Vendor::class)), vendorList) as List<Vendor>?
                        seenFields = seenFields or 0x2000
                    }
                    14 -> {
                        vendorConsents = input.decodeSerializableElement(descriptor, 14, MapSerializer(String.serializer(), Boolean.serializer()), vendorConsents) as HashMap<String, Boolean>?
                        seenFields = seenFields or 0x4000
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
            // Runs only after index -1, so the whole structure is consumed before the field check.
            input.endStructure(descriptor)

            // seenFields is passed positionally first; if any field was absent, the init check
            // throws MissingFieldException here, after the input has already been read.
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
