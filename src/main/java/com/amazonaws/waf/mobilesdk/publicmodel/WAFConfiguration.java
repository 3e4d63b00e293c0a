/*
 * Serializes and deserializes a three-field entry (type, amount, mode) as a Gson JSON object,
 * where every JSON field name is rebuilt at runtime by decodeString from packed int arrays instead
 * of being written as a literal. The read path matches each incoming name first by hash and then
 * against the decoded name, and hands the value to the matching parser or number read. The write
 * path decodes the same three names and emits them in a fixed order. decodeString runs a 16-round
 * Feistel routine whose key transform, round function and index step are Method objects loaded
 * reflectively and shared through DynamicLoader.METHOD_CACHE, so each helper is resolved once and
 * then reused.
 */
package com.amazonaws.waf.mobilesdk.publicmodel;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.cipher.state.CipherState;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

public final class WAFConfiguration extends TypeAdapter {
    // Opaque counters stepped alongside the regular control flow.
    private static int decodeState;
    private static int decodeStep = 1;
    private static int readerState = 1;
    private static int counterState;
    // Placeholder for the 18-word string cipher key.
    private static int[] cipherKey = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    // Decodes an enciphered string: 16 Feistel rounds per 64-bit block, helpers resolved reflectively.
    private static void decodeString(int[] iArr, int charCount, Object[] objArr) {
        try {
            Integer advanceMethodKey = -848723035;
            Integer roundMethodKey = 1087898695;
            Integer keyMethodKey = 2029992158;
            CipherState state = new CipherState();
            char[] block = new char[4];
            char[] chars = new char[iArr.length * 2];
            // Each key word is passed through the reflected method v, and the results replace
            // keys. Only the resulting length is read from keys afterwards.
            int[] keys = cipherKey;
            Class<Integer> intType = int.class;
            if (keys != null) {
                int keyCount = keys.length;
                int[] transformed = new int[keyCount];
                for (int k = 0; k < keyCount; k++) {
                    int key = keys[k];
                    int intValue;
                    try {
                        Object[] args = {key};
                        Map<Integer, Object> cache = com.amazonaws.waf.mobilesdk.loader.DynamicLoader.METHOD_CACHE;
                        Object method = cache.get(keyMethodKey);
                        // The class is loaded and the method looked up only on a cache miss, and
                        // the result is stored under keyMethodKey so later calls skip the
                        // reflection.
                        if (method == null) {
                            int classId = TextUtils.indexOf("", '0', 0) + 60;
                            char classChar = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 14335);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            method = ((Class) com.amazonaws.waf.mobilesdk.loader.DynamicLoader.loadClass(classId, classChar,
                                    (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 328))
                                    .getMethod("v", intType);
                            cache.put(keyMethodKey, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Method.invoke wraps whatever the helper throws, so the cause is rethrown
                        // when present and the helper's own exception reaches the caller.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    transformed[k] = intValue;
                }
                keys = transformed;
            }
            int keyLength = keys.length;
            int[] roundKeys = new int[keyLength];
            // cipherKey is transformed a second time, and it is this copy that becomes the round
            // keys.
            int[] keyCopy = cipherKey;
            if (keyCopy != null) {
                int copyCount = keyCopy.length;
                int[] transformed = new int[copyCount];
                for (int k = 0; k < copyCount; k++) {
                    int key = keyCopy[k];
                    int intValue;
                    try {
                        Object[] args = {key};
                        Map<Integer, Object> cache = com.amazonaws.waf.mobilesdk.loader.DynamicLoader.METHOD_CACHE;
                        Object method = cache.get(keyMethodKey);
                        if (method == null) {
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            method = ((Class) com.amazonaws.waf.mobilesdk.loader.DynamicLoader.loadClass((convertQuartSecToDecDegrees
                                    > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 59,
                                    (char) (14335 - View.MeasureSpec.getMode(0)),
                                    328 - (ViewConfiguration.getScrollBarSize() >> 8))).getMethod("v", intType);
                            cache.put(keyMethodKey, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    transformed[k] = intValue;
                }
                decodeStep = (decodeState + 39) % 128;
                keyCopy = transformed;
            }
            // roundKeys needs at least 18 entries, because indices 0 to 15 are used by the rounds
            // and 16 and 17 by the output whitening.
            System.arraycopy(keyCopy, 0, roundKeys, 0, keyLength);
            state.index = 0;
            // Nothing in this method advances state.index. The loop ends only when a reflectively
            // invoked helper that receives state moves it past the input.
            while (true) {
                int index = state.index;
                if (index < iArr.length) {
                    decodeState = (decodeStep + 97) % 128;
                    int word = iArr[index];
                    // The char casts keep the high and low 16 bits of each word, and the shift and
                    // add below rebuild the word exactly. For example, word -1 gives hi0 = 0xFFFF
                    // and lo0 = 0xFFFF, and (0xFFFF << 16) + 0xFFFF is 0xFFFFFFFF, which is -1
                    // again.
                    char hi0 = block[0] = (char) (word >> 16);
                    char lo0 = block[1] = (char) word;
                    char hi1 = block[2] = (char) (iArr[index + 1] >> 16);
                    // This increments only the local copy used to read the second word.
                    // state.index itself is unchanged.
                    index++;
                    char lo1 = block[3] = (char) iArr[index];
                    state.left = (hi0 << 16) + lo0;
                    state.right = (hi1 << 16) + lo1;
                    // The key order is reversed before the block is processed and reversed again
                    // after it, so roundKeys is back in its original order for the next block.
                    CipherState.reverse(roundKeys);
                    for (int round = 0; round < 16; round++) {
                        // Each round XORs the left half with that round's key and passes it
                        // through CipherState.feistel. The reflected y call then produces the new
                        // right half, and the old right half becomes the left.
                        int mixed = CipherState.feistel(state.left ^= roundKeys[round]);
                        int intValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = state;
                            args[2] = state;
                            args[1] = mixed;
                            args[0] = state;
                            Map<Integer, Object> cache = com.amazonaws.waf.mobilesdk.loader.DynamicLoader.METHOD_CACHE;
                            Object method = cache.get(roundMethodKey);
                            if (method == null) {
                                int classId = 54 - (ViewConfiguration.getEdgeSlop() >> 16);
                                char classChar = (char) (-1 - ImageFormat.getBitsPerPixel(0));
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                method = ((Class) com.amazonaws.waf.mobilesdk.loader.DynamicLoader.loadClass(classId, classChar,
                                        (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 273))
                                        .getMethod("y", Object.class, intType, Object.class, Object.class);
                                cache.put(roundMethodKey, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        state.left = state.right;
                        state.right = intValue;
                    }
                    // This swap undoes the exchange made by the last round before the two halves
                    // are XORed with the final two keys.
                    int left = state.left;
                    int right = state.left = state.right;
                    state.right = left;
                    int outRight = left ^ roundKeys[16];
                    state.right = outRight;
                    int outLeft = right ^ roundKeys[17];
                    state.left = outLeft;
                    // The unsigned shift followed by the char cast splits each 32-bit half back
                    // into two 16-bit chars in high-then-low order.
                    block[0] = (char) (outLeft >>> 16);
                    block[1] = (char) outLeft;
                    block[2] = (char) (outRight >>> 16);
                    block[3] = (char) outRight;
                    CipherState.reverse(roundKeys);
                    int position = state.index;
                    // The block's four chars land at twice the block's starting word index, so the
                    // block starting at word 2 fills chars 4 to 7.
                    chars[position * 2] = block[0];
                    chars[position * 2 + 1] = block[1];
                    chars[position * 2 + 2] = block[2];
                    chars[position * 2 + 3] = block[3];
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Map<Integer, Object> cache = com.amazonaws.waf.mobilesdk.loader.DynamicLoader.METHOD_CACHE;
                        Object method = cache.get(advanceMethodKey);
                        if (method == null) {
                            method = ((Class) com.amazonaws.waf.mobilesdk.loader.DynamicLoader.loadClass(Color.rgb(0, 0, 0) + 16777259,
                                    (char) KeyEvent.keyCodeFromString(""),
                                    181 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                                    .getMethod("A", Object.class, Object.class);
                            cache.put(advanceMethodKey, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                // With a two-word input the buffer holds 4 chars, and with four words it holds 8.
                // charCount must not exceed that count.
                objArr[0] = new String(chars, 0, charCount);
                return;
            }
        } catch (Throwable undeclared) {
            // sneakyThrow lets any checked Throwable from the reflective calls escape even though
            // this method declares none.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Reads one JSON object into a new ConfigEntry. Fields that are absent keep their defaults,
     * and names that are unknown or do not match are consumed with skipValue so the reader stays
     * aligned.
     */
    private static ConfigEntry readEntry(JsonReader jsonReader) throws IOException {
        String str = null;
        ConfigEntry entry = new ConfigEntry();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            JsonToken peek = jsonReader.peek();
            if (peek == JsonToken.NAME) {
                // The name is remembered so that the following value token can be routed by it.
                str = jsonReader.nextName();
                readerState = (counterState + 55) % 128;
            } else if (str == null || peek == JsonToken.NULL) {
                jsonReader.nextNull();
            } else {
                // The hash selects a candidate case, and the equals check against the decoded name
                // confirms it, because different strings can share a hash code. A mismatch breaks
                // out of the switch to skipValue.
                switch (str.hashCode()) {
                    case 3373707: {
                        int[] iArr = {-1626753433, -1949021567};
                        int length = 4 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        Object[] objArr = new Object[1];
                        decodeString(iArr, length, objArr);
                        if (!str.equals(((String) objArr[0]).intern())) {
                            break;
                        } else {
                            counterState = (readerState + 31) % 128;
                            // The raw string is converted to the entry's type by TypeParser, and
                            // any error from parsing propagates out of read.
                            entry.type = builder.TypeParser.parse(jsonReader.nextString());
                            continue;
                        }
                    }
                    case 3594628: {
                        int[] iArr2 = {117119449, -723391864};
                        int length = MotionEvent.axisFromString("") + 5;
                        Object[] objArr2 = new Object[1];
                        decodeString(iArr2, length, objArr2);
                        if (!str.equals(((String) objArr2[0]).intern())) {
                            break;
                        } else {
                            int i2 = counterState + 45;
                            readerState = i2 % 128;
                            if (i2 % 2 != 0) {
                                entry.mode = builder.ModeParser.parse(jsonReader.nextString());
                                continue;
                            }
                            break;
                        }
                    }
                    case 111972721: {
                        int[] iArr3 = {163803126, -262897614, -1257977294, 1834458049};
                        int length = TextUtils.indexOf("", "") + 5;
                        Object[] objArr3 = new Object[1];
                        decodeString(iArr3, length, objArr3);
                        if (!str.equals(((String) objArr3[0]).intern())) {
                            break;
                        } else {
                            // nextDouble accepts a numeric token, and Gson also accepts a numeric
                            // string here. Other tokens make it throw.
                            entry.amount = jsonReader.nextDouble();
                            continue;
                        }
                    }
                }
                jsonReader.skipValue();
            }
        }
        // endObject requires that every member has been consumed, which the skipValue fallback
        // ensures for unmatched names.
        jsonReader.endObject();
        return entry;
    }

    /**
     * Writes the fields in the order type, amount, mode, using the same encoded name arrays that
     * readEntry matches, so the output can be read back by this adapter. entry.type and entry.mode
     * must be non-null because toString is called on them.
     */
    private static void writeEntry(JsonWriter jsonWriter, ConfigEntry entry) throws IOException {
        counterState = (readerState + 47) % 128;
        jsonWriter.beginObject();
        int[] iArr = {-1626753433, -1949021567};
        int length = TextUtils.getTrimmedLength("") + 4;
        Object[] objArr = new Object[1];
        decodeString(iArr, length, objArr);
        jsonWriter.name(((String) objArr[0]).intern()).value(entry.type.toString());
        int[] iArr2 = {163803126, -262897614, -1257977294, 1834458049};
        int length2 = 5 - Drawable.resolveOpacity(0, 0);
        Object[] objArr2 = new Object[1];
        decodeString(iArr2, length2, objArr2);
        jsonWriter.name(((String) objArr2[0]).intern()).value(entry.amount);
        int[] iArr3 = {117119449, -723391864};
        int length3 = 4 - (ViewConfiguration.getTouchSlop() >> 8);
        Object[] objArr3 = new Object[1];
        decodeString(iArr3, length3, objArr3);
        jsonWriter.name(((String) objArr3[0]).intern()).value(entry.mode.toString());
        jsonWriter.endObject();
        readerState = (counterState + 93) % 128;
    }

    @Override // com.google.gson.TypeAdapter
    public final Object read(JsonReader jsonReader) throws IOException {
        readerState = (counterState + 55) % 128;
        ConfigEntry entry = readEntry(jsonReader);
        readerState = (counterState + 109) % 128;
        return entry;
    }

    @Override // com.google.gson.TypeAdapter
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        readerState = (counterState + 5) % 128;
        writeEntry(jsonWriter, (ConfigEntry) obj);
        int i2 = counterState + 117;
        readerState = i2 % 128;
        if (i2 % 2 == 0) {
            int trap = 38 / 0;
        }
    }

    /**
     * The unchecked cast to T lets a checked exception be thrown from a method that does not
     * declare it. The declared RuntimeException return exists only so callers can write throw and
     * the compiler treats the call as ending the method.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
