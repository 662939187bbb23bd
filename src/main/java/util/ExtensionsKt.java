/*
 * Collects static helpers that keep no state of their own. They validate builder settings before
 * building an h_2, decode through a class discriminator, compare chars ignoring case, and pick a
 * random int in a range. Others resume a continuation with a task's result, unsubscribe
 * subscriptions, start an ad debug logging update, build index-check messages, and style a
 * TextInputLayout for errors. onFailure and zza_2 serve the implemented interfaces.
 */
package util;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.m_2;

import bn.l_2;

import cn.k_2;
import cn.q;

import com.google.android.gms.internal.ads.hm_2;
import com.google.android.gms.internal.ads.jd2;
import com.google.android.gms.internal.ads.l40;
import com.google.android.gms.internal.ads.m40;
import com.google.android.gms.internal.ads.tz1;
import com.google.android.gms.internal.measurement.na_2;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.R;

import java.lang.annotation.Annotation;
import java.util.Iterator;
import java.util.List;

import kn.y0_2;
import kn.y_2;

import kotlinx.coroutines.internal.p_2;

import on.d_2;

import q8.k2_2;

import rn.c_2;
import rn.e_2;
import rn.f_2;
import rn.g_2;
import rn.h_2;
import rn.n_2;

import app.rx.Subscription;

import s7.n1_2;
import s7.p1_2;

import sn.i_2;

import z5.t0_2;

public class ExtensionsKt implements y8.b_2, sm.a_2, n1_2 {

    public static final ExtensionsKt SERIALIZER_DEFAULT        = new ExtensionsKt();
    public static final ExtensionsKt SERIALIZER_PRETTY        = new ExtensionsKt();
    public static final m_2          TOOLS                     = new m_2();

    /**
     * Passes a c_2 builder, seeded from rn.a_2.d, to builderAction.d and checks its settings. It
     * then copies twelve builder fields into an e_2 in the order written, since the arguments are
     * positional, and returns an h_2 made from that configuration and builder.m.
     */
    public static h_2 createJson(l_2 builderAction) {
        rn.a_2.a_3 from = rn.a_2.d;
        k_2.e("from", from);
        k_2.e("builderAction", builderAction);
        c_2 builder = new c_2(from);
        builderAction.d(builder);
        // builder.i may be true only while builder.j still compares via k_2.a with "type";
        // otherwise an IllegalArgumentException is thrown before any configuration is built.
        if (builder.i && !k_2.a(builder.j, "type")) {
            throw new IllegalArgumentException("Class discriminator should not be specified when array polymorphism is specified".toString());
        }
        boolean prettyPrint = builder.f;
        String indent = builder.g;
        // With builder.f false, builder.g must compare with four spaces. With builder.f true, any
        // other indent is scanned and allowed only if it is made of spaces, tabs, carriage returns
        // and newlines. For example, "\t\t" reaches the end of the loop and sets onlyWhitespace,
        // while " x" stops at 'x' and throws.
        if (!prettyPrint) {
            if (!k_2.a(indent, "    ")) {
                throw new IllegalArgumentException("Indent should not be specified when default printing mode is used".toString());
            }
        } else if (!k_2.a(indent, "    ")) {
            boolean onlyWhitespace = false;
            int index = 0;
            while (true) {
                if (index >= indent.length()) {
                    onlyWhitespace = true;
                    break;
                }
                char charAt = indent.charAt(index);
                index++;
                if (charAt != ' ' && charAt != '\t' && charAt != '\r' && charAt != '\n') {
                    break;
                }
            }
            if (!onlyWhitespace) {
                throw new IllegalArgumentException(k_2.j("Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had ", indent).toString());
            }
        }
        e_2 configuration = new e_2(builder.a, builder.c, builder.d, builder.e, builder.f, builder.b, builder.g, builder.h, builder.i, builder.j, builder.k, builder.l);
        return new h_2(configuration, builder.m);
    }

    /**
     * Writes message and e to the Android log at error level under the tag OMIDLIB.
     */
    public static void logError(String message, Exception e) {
        if (ub.a_2.a) {
            TextUtils.isEmpty(message);
        }
        Log.e("OMIDLIB", message, e);
    }

    // Called when input text has error.
    public static void setErrorState(TextInputLayout inputLayout, String errorMessage) {
        // The error text and the TextInputAppearanceError hint style are set together; clearError
        // undoes both, switching back to TextInputAppearanceBase.
        inputLayout.setError(errorMessage);
        inputLayout.setHintTextAppearance(R.style.TextInputAppearanceError);
    }

    // Called when input text is valid.
    public static void clearError(TextInputLayout inputLayout) {
        inputLayout.setError("");
        inputLayout.setHintTextAppearance(R.style.TextInputAppearanceBase);
    }

    @Override
    public void onFailure(Exception e) {
        d7.k_2 logger = k2_2.e;
        String message = String.format("Could not sync active asset packs. %s", e);
        Object[] args = new Object[0];
        k2_2.e.f(message, args);
    }

    /**
     * Uses the discriminator path only when deserializer is a qn.b_2 and decoder.r().a.i is false;
     * every other case goes straight to deserializer.d(decoder). On that path the current element
     * must be an rn.m_2. Its discriminator entry selects the concrete deserializer, and decoding
     * recurses with an i_2 over the same object.
     */
    public static final Object decodeSerializable(f_2 decoder, nn.a_2 deserializer) {
        k_2.e("<this>", decoder);
        k_2.e("deserializer", deserializer);
        if ((deserializer instanceof qn.b_2) && !decoder.r().a.i) {
            g_2 element = decoder.h();
            d_2 descriptor = deserializer.a();
            if (element instanceof rn.m_2) {
                rn.m_2 jsonObject = (rn.m_2) element;
                d_2 serialDescriptor = deserializer.a();
                rn.a_2 json = decoder.r();
                k_2.e("<this>", serialDescriptor);
                k_2.e("json", json);
                // The key starts as json.a.j, but the first rn.d_2 annotation on the descriptor,
                // if there is one, replaces it and ends the search.
                Iterator<Annotation> it = serialDescriptor.getAnnotations().iterator();
                String discriminator = json.a.j;
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Annotation next = it.next();
                    if (next instanceof rn.d_2) {
                        discriminator = ((rn.d_2) next).discriminator();
                        break;
                    }
                }
                g_2 discriminatorElement = (g_2) jsonObject.get(discriminator);
                n_2 primitive = null;
                String className = null;
                // A missing key leaves className null and still goes on to the lookup; a present
                // key whose element is not an n_2 fails at once with IllegalArgumentException.
                if (discriminatorElement != null) {
                    if (discriminatorElement instanceof n_2) {
                        primitive = (n_2) discriminatorElement;
                    }
                    if (primitive == null) {
                        throw new IllegalArgumentException("Element " + q.a(discriminatorElement.getClass()) + " is not a JsonPrimitive");
                    }
                    className = primitive.f();
                }
                qn.b_2 polymorphicSerializer = (qn.b_2) deserializer;
                nn.a_2 actualDeserializer = decoder.j().e(className, polymorphicSerializer.e());
                // If className is "car", the message ends "for class discriminator 'car'"; if the
                // key was missing, it ends "for missing class discriminator ('null')".
                if (actualDeserializer == null) {
                    throw a0.e_2.j(-1,
                            k_2.j("Polymorphic serializer was not found for ",
                                    className == null ? "missing class discriminator ('null')" : "class discriminator '" + className + "'"),
                            jsonObject.toString());
                }
                rn.a_2 treeJson = decoder.r();
                k_2.e("<this>", treeJson);
                k_2.e("discriminator", discriminator);
                // The recursive call repeats the check with actualDeserializer and falls through
                // to its d method once that deserializer is not a qn.b_2.
                return decodeSerializable(new i_2(treeJson, jsonObject, discriminator, actualDeserializer.a()), actualDeserializer);
            } else {
                StringBuilder sb = new StringBuilder("Expected ");
                sb.append(q.a(rn.m_2.class));
                sb.append(" as the serialized body of ");
                sb.append(descriptor.a());
                sb.append(", but had ");
                sb.append(q.a(element.getClass()));
                throw a0.e_2.i(-1, sb.toString());
            }
        }
        return deserializer.d(decoder);
    }

    /**
     * Exact equality returns at once; case folding applies only when ignoreCase is true. 'a' and
     * 'A' give matching upper-case forms, so the result is true. The second test compares the
     * lower-case forms of the upper-case forms, for characters whose upper-case forms still
     * differ.
     */
    public static final boolean charsEqual(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upperCase = Character.toUpperCase(first);
        char upperCase2 = Character.toUpperCase(second);
        return upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
    }

    /**
     * Returns a random int within the given inclusive range.
     */
    public static final int nextIntInRange(en.c_2.a_2 random, gn.f_2 range) {
        if (!range.isEmpty()) {
            int first = range.r;
            int last = range.s;
            // s + 1 is computed only when s is below Integer.MAX_VALUE, so it cannot overflow. For
            // r = 3, s = 7 the call is random.d(3, 8). For r = 5, s = Integer.MAX_VALUE it is
            // random.d(4, Integer.MAX_VALUE) + 1, the same bounds shifted down and back up. Only r
            // = Integer.MIN_VALUE with s = Integer.MAX_VALUE falls to random.b().
            return last < Integer.MAX_VALUE ? random.d(first, last + 1) : first > Integer.MIN_VALUE ? random.d(first - 1, last) + 1 : random.b();
        }
        throw new IllegalArgumentException("Cannot get random in empty range: " + range);
    }

    /**
     * The result is a0.g_2.g of the Throwable when task.d reports one for the state from task.h(),
     * and task.f of that state otherwise. With undispatched false it goes straight to delegate.e.
     * With true, delegate must be a kotlinx.coroutines.internal.c_2, and the result goes to its
     * inner continuation v after p_2.c has run on v's context.
     */
    public static final void resumeResult(y_2 task, vm.c_2 delegate, boolean undispatched) {
        Object state = task.h();
        Throwable exception = task.d(state);
        Object result = exception != null ? a0.g_2.g(exception) : task.f(state);
        if (undispatched) {
            kotlinx.coroutines.internal.c_2 continuation = (kotlinx.coroutines.internal.c_2) delegate;
            vm.c_2 innerContinuation = continuation.v;
            vm.e_2 context = innerContinuation.getContext();
            Object oldValue = p_2.c(context, continuation.x);
            y0_2 completion = oldValue != p_2.a_5 ? a0.e_2.s(innerContinuation, context) : null;
            try {
                continuation.v.e(result);
                tm.l_2 unit = tm.l_2.a;
            } finally {
                if (completion != null) {
                    throw null;
                }
                p_2.a(context, oldValue);
            }
        } else {
            delegate.e(result);
        }
    }

    /**
     * Null entries and subscriptions already reporting isUnsubscribed are skipped; calling with no
     * arguments does nothing.
     */
    public static void unsubscribeAll(Subscription... subscriptions) {
        for (Subscription subscription : subscriptions) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }

    /**
     * Returns early when hm_2.a.d() is false, or when the development_settings_enabled global
     * setting cannot be read (this case is logged through m40.h). It also returns when that
     * setting is 0, which is its default when absent, or when l40.c, read under the l40.b lock, is
     * already true. Only after all four checks does it build a t0_2 future and pass it to jd2.e
     * under a fixed name.
     */
    public static void updateAdDebugLogging(Context context) {
        Object obj = l40.b;
        if (!((Boolean) hm_2.a.d()).booleanValue()) {
            return;
        }
        int developmentSettings;
        try {
            developmentSettings = Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0);
        } catch (Exception e) {
            m40.h("Fail to determine debug setting.", e);
            return;
        }
        if (developmentSettings == 0) {
            return;
        }
        boolean loggingEnabled;
        Object lock = l40.b;
        synchronized (lock) {
            loggingEnabled = l40.c;
        }
        if (loggingEnabled) {
            return;
        }
        tz1 future = new t0_2(context).b();
        m40.f("Updating ad debug logging enablement.");
        jd2.e(future, "AdDebugLogUpdater.updateEnablement");
    }

    /**
     * Looper.myLooper returns null on a thread without a looper; null differs from the main
     * looper, so the result is false.
     */
    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * A negative index gets the not-negative template whatever size is. Otherwise a negative size
     * throws IllegalArgumentException instead of returning a message, and any other case gets the
     * greater-than-size template. checkIndex and checkRangeIndexes call it only after a bound
     * check has failed.
     */
    public static String describeIndex(int index, int size, String desc) {
        if (index < 0) {
            return j7.p_2.a("%s (%s) must not be negative", desc, Integer.valueOf(index));
        }
        if (size < 0) {
            throw new IllegalArgumentException(new StringBuilder(26).append("negative size: ").append(size).toString());
        }
        return j7.p_2.a("%s (%s) must not be greater than size (%s)", desc, Integer.valueOf(index), Integer.valueOf(size));
    }

    /**
     * Treats size itself as valid, unlike checkElementIndex: with size 3, checkIndex(3, 3) passes
     * while checkElementIndex(3, 3) throws.
     */
    public static void checkIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(describeIndex(index, size, "index"));
        }
    }

    /**
     * Valid indexes run from 0 to size - 1. A negative index is reported as negative even when
     * size is also negative, because that branch never looks at size. A non-negative index with a
     * negative size throws IllegalArgumentException, not IndexOutOfBoundsException.
     */
    public static void checkElementIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                throw new IllegalArgumentException(new StringBuilder(26).append("negative size: ").append(size).toString());
            }
            message = j7.p_2.a("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = j7.p_2.a("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Checks that start and end form a valid range within size.
     */
    public static void checkRangeIndexes(int start, int end, int size) {
        // Accepts exactly 0 <= start <= end <= size. The message blames start first, then end, and
        // only then the order. Start 4, end 2, size 5 passes both bound checks and gives the
        // end-before-start message; start 2, end 7, size 5 gives describeIndex's message for the
        // end index.
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? j7.p_2.a("end index (%s) must not be less than start index (%s)", Integer.valueOf(end),
                    Integer.valueOf(start)) : describeIndex(end, size, "end index") : describeIndex(start, size, "start index"));
        }
    }

    /**
     * Has the same shape as CoordinatorLayoutConstants.zza_2, but ends with l() where that method
     * calls r().
     */
    @Override
    public Object zza_2() {
        List fileNames = p1_2.a;
        return na_2.s.zza_2().l();
    }
}
