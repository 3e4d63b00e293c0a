/*
 * Converts objects of type values to and from JSON objects as a Gson TypeAdapter, keeping the Gson
 * instance it was built with to fetch adapters for nested types. write casts its argument and
 * passes it to writeFields, which emits eight named members in a fixed order and hands nested
 * objects and lists to Gson adapters, partly through writeList. read passes the reader to
 * readFields, which fills a new values from whichever known members appear. Every member name is
 * produced at runtime by decodeString from a static character table and key, which first go
 * through reflected methods cached in a map held by WAFToken. Most calls advance the static
 * counters stateA to stateD with (x + k) % 128 arithmetic.
 */
package com.amazonaws.waf.mobilesdk.b;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.amazonaws.waf.mobilesdk.publicmodel.WAFConfiguration;
import com.amazonaws.waf.mobilesdk.d.WAFToken;
import com.amazonaws.waf.mobilesdk.publicmodel.getTokenRefreshDelaySec;
import com.amazonaws.waf.mobilesdk.publicmodel.isTokenNullOrEmpty;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SDKError extends TypeAdapter {
	
	/**
	 * Counters kept in the range 0 to 127 by the % 128 updates; stateA and stateB are stepped
	 * inside decodeString, stateC and stateD in the instance methods.
	 */
	private static int stateA = 0;
	private static int stateB = 1;
	private static int stateC = 0;
	/**
	 * Together with useByteInput, chooses which input decodeString reads; nothing shown assigns
	 * either flag, so useByteInput stays true and the byte branch is the one taken.
	 */
	private static boolean useStringInput = true;
	private static int stateD = 1;
	private static boolean useByteInput = true;
	/**
	 * Lookup table for decodeString; each entry is first mapped through a reflected method, so
	 * with an empty table the mapped table is empty too.
	 */
	private static char[] charTable = {};
	/**
	 * Never used directly: decodeString passes it through a reflected method and subtracts the
	 * returned int from every looked-up character.
	 */
	private static int keyValue = -688998510;
	private Gson gson;

	public SDKError(final Gson gson) {
		this.gson = gson;
	}

	/**
	 * Members are written in this order: a nested object, three strings, a static value, a list, a
	 * string and a second list. Each offset passed to decodeString works out to 127 on ordinary
	 * values, for example makeMeasureSpec(0, 0) is 0 and Color.rgb(0, 0, 0) is -16777216, so
	 * -16777089 + 16777216 = 127.
	 */
	private void writeFields(final JsonWriter writer, final values value) throws IOException {
		this.stateD = (this.stateC + 71) % 128;
		writer.beginObject();
		String str = "";
		int raw = View.MeasureSpec.makeMeasureSpec(0, 0) + 127;
		Object[] resultObj = new Object[1];
		// decodeString writes the name into slot 0 of the array; intern returns the canonical
		// String instance.
		decodeString(raw, null, null, str, resultObj);
		writer.name(((String) resultObj[0]).intern());
		// The nested value is written by whatever adapter Gson holds for the getValue class, so
		// its shape is set by that adapter.
		this.gson.getAdapter(com.amazonaws.waf.mobilesdk.publicmodel.getValue.class).write(writer, value.WAFToken);
		String str2 = "";
		int raw2 = Color.alpha(0) + 127;
		Object[] resultObj2 = new Object[1];
		decodeString(raw2, null, null, str2, resultObj2);
		writer.name(((String) resultObj2[0]).intern()).value(value.values);
		String str3 = "";
		int raw3 = MotionEvent.axisFromString(str3) + 128;
		Object[] resultObj3 = new Object[1];
		decodeString(raw3, null, null, str3, resultObj3);
		writer.name(((String) resultObj3[0]).intern()).value(value.valueOf);
		String str4 = "";
		int raw4 = Color.green(0) + 127;
		Object[] resultObj4 = new Object[1];
		decodeString(raw4, null, null, str4, resultObj4);
		writer.name(((String) resultObj4[0]).intern()).value(value.getValue);
		String str5 = "";
		int raw5 = Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 126;
		Object[] resultObj5 = new Object[1];
		decodeString(raw5, null, null, str5, resultObj5);
		// The value written here is read from a static member rather than from the value argument,
		// and readFields stores into the same place.
		writer.name(((String) resultObj5[0]).intern()).value(com.amazonaws.waf.mobilesdk.b.SDKError);
		String str6 = "";
		float maxVolume = AudioTrack.getMaxVolume();
		int raw6 = (maxVolume > 0.0f ? 1 : maxVolume == 0.0f ? 0 : -1) + 126;
		Object[] resultObj6 = new Object[1];
		decodeString(raw6, null, null, str6, resultObj6);
		writer.name(((String) resultObj6[0]).intern());
		// writeList calls list.iterator(), so a null list field ends in a NullPointerException
		// instead of a JSON null.
		this.writeList(writer, value.getMaxErrorTokenRefreshDelayMSec);
		String str7 = "";
		int raw7 = -16777089 - Color.rgb(0, 0, 0);
		Object[] resultObj7 = new Object[1];
		decodeString(raw7, null, null, str7, resultObj7);
		writer.name(((String) resultObj7[0]).intern()).value(value.builder);
		String str8 = "";
		int raw8 = 127 - (ViewConfiguration.getJumpTapTimeout() >> 16);
		Object[] resultObj8 = new Object[1];
		decodeString(raw8, null, null, str8, resultObj8);
		writer.name(((String) resultObj8[0]).intern());
		this.writeList(writer, value.getTokenRefreshDelaySec);
		writer.endObject();
		
		final int next = this.stateC + 107;
		this.stateD = next % 128;
		if (next % 2 == 0) {
			final Object o = null;
			throw (NullPointerException) o;
		}
	}

	// Decodes an obfuscated string into result[0]; the source is the bytes, the chars or the codes,
	// depending on the static flags.
	private static void decodeString(int paramSet1offset, int[] charArray, String inputString, String extraString,
									 Object[] result) {
		try {
			// Starts out as the string and is replaced by its encoded bytes only when extraString
			// is non-null; when it is null the cast below yields a null byte array.
			Object rawBytes = extraString;
			final int step = SDKError.stateA + 75;
			int stepState = step % 128;
			SDKError.stateB = stepState;
			if (step % 2 == 0) {
				int trap = 94 / 0;
			}
			if (extraString != null) {
				stepState += 99;
				SDKError.stateA = stepState % 128;
				if (stepState % 2 != 0) {
					extraString.getBytes("");
					throw null;
				}
				rawBytes = extraString.getBytes("");
			}
			byte[] bytes = (byte[]) rawBytes;
			char[] charactersFromStrings = inputString != null ? inputString.toCharArray() : null;
			// Used as a mutable holder: its WAFToken field carries the input length and its
			// valueOf field the loop index, both of which the reflected call below receives.
			WAFConfiguration waf = new WAFConfiguration();
			char[] charArrayy = SDKError.charTable;
			
			if (charArrayy != null) {
				final int len = charArrayy.length;
				final char[] charArray2 = new char[len];
				for (int i = 0; i < len; ++i) {
					try {
						Object[] param = new Object[1];
						param[0] = (int) charArrayy[i];
						// Shared cache from integer ids to reflected Method objects, so each class
						// lookup and getMethod call happens once per id and later calls reuse the
						// stored Method.
						Map<Integer, Object> cache = WAFToken.WAFConfiguration$ApplicationIntegrationURL;
						Object cachedResult = cache.get(1610810248);
						if (cachedResult == null) {
							cachedResult = ((Class) WAFToken.SDKError(TextUtils.lastIndexOf("", '0') + 55,
									(char) (AndroidCharacter.getMirror('0') - 48),
									273 - TextUtils.lastIndexOf("", '0', 0, 0))).getMethod("", Integer.TYPE);
							cache.put(1610810248, cachedResult);
						}
						charArray2[i] = (Character) ((Method) cachedResult).invoke(null, param);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) throw cause;
						throw e;
					}
				}
				charArrayy = charArray2;
			}

			final int value = SDKError.keyValue;
			int key = 0;
			try {
				Object[] param = new Object[1];
				param[0] = value;
				Map<Integer, Object> cache = WAFToken.WAFConfiguration$ApplicationIntegrationURL;
				Object cachedResult = cache.get(1610780457);
				if (cachedResult == null) {
					cachedResult = ((Class) WAFToken.SDKError(54 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
							(char) (MotionEvent.axisFromString("") + 1), 274 - Color.green(0))).getMethod("", Integer.TYPE);
					cache.put(1610780457, cachedResult);
				}
				key = (Integer) ((Method) cachedResult).invoke(null, param);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) throw cause;
				throw e;
			}

			// Output position i reads input from the opposite end, at index length - 1 - i, adds
			// the offset, looks that up in the mapped table and subtracts the key. For bytes {5,
			// 9} and offset 127, position 0 uses table[9 + 127] - key and position 1 uses table[5
			// + 127] - key.
			if (SDKError.useByteInput) {
				final int step2 = SDKError.stateB + 21;
				SDKError.stateA = step2 % 128;
				char[] charsFromBytes = new char[(int) (step2 % 2 != 0 ? (waf.WAFToken = bytes.length) : (waf.WAFToken = bytes.length))];
				waf.valueOf = 0;
				// The loop body never increments waf.valueOf itself; termination depends on the
				// reflected method called with waf advancing it.
				while (waf.valueOf < waf.WAFToken) {
					SDKError.stateA = (SDKError.stateB + 81) % 128;
					final int n8 = waf.valueOf;
					final int n9 = waf.WAFToken;
					final int n10 = waf.valueOf;
					charsFromBytes[n8] = (char) (charArrayy[bytes[n9 - n10 - 1] + paramSet1offset] - key);
					try {
						Object[] param2 = new Object[2];
						param2[0] = waf;
						param2[1] = waf;
						Map<Integer, Object> cache2 = WAFToken.WAFConfiguration$ApplicationIntegrationURL;
						Object cachedResult2 = cache2.get(1724423867);
						if (cachedResult2 == null) {
							long threadTime = SystemClock.currentThreadTimeMillis();
							float pointLength = PointF.length(0.0F, 0.0F);
							cachedResult2 = ((Class) WAFToken.SDKError(60 - Long.compare(threadTime, -1L),
									(char) (14335 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)),
									328 - (ViewConfiguration.getFadingEdgeLength() >> 16))).getMethod("", Object.class, Object.class);
							cache2.put(1724423867, cachedResult2);
						}
						((Method) cachedResult2).invoke(null, param2);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) throw cause;
						throw e;
					}
				}
				final String string = new String(charsFromBytes);
				final int tail = SDKError.stateA + 13;
				SDKError.stateB = tail % 128;
				if (tail % 2 == 0) {
					final Object o = null;
					throw (NullPointerException) o;
				}
				result[0] = string;
			} else if (SDKError.useStringInput) {
				final char[] charsFromBytes = new char[(int) (waf.WAFToken = charactersFromStrings.length)];
				waf.valueOf = 0;
				while (waf.valueOf < waf.WAFToken) {
					SDKError.stateB = (SDKError.stateA + 67) % 128;
					final char[] array7 = charsFromBytes;
					final int valueOf4 = waf.valueOf;
					final char[] array8 = charactersFromStrings;
					final int n11 = waf.WAFToken;
					final int n12 = waf.valueOf;
					array7[valueOf4] = (char) (charArrayy[array8[n11 - n12 - 1] - paramSet1offset] - key);
					try {
						Object[] param2 = new Object[2];
						param2[0] = waf;
						param2[1] = waf;
						Map<Integer, Object> cache2 = WAFToken.WAFConfiguration$ApplicationIntegrationURL;
						Object cachedResult2 = cache2.get(1724423867);
						if (cachedResult2 == null) {
							cachedResult2 = ((Class) WAFToken.SDKError((ViewConfiguration.getEdgeSlop() >> 16) + 59,
									(char) (14335 - View.resolveSize(0, 0)),
									Long.compare(ViewConfiguration.getZoomControlsTimeout(), 0L) + 327)).getMethod("", Object.class, Object.class);
							cache2.put(1724423867, cachedResult2);
						}
						((Method) cachedResult2).invoke(null, param2);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) throw cause;
						throw e;
					}
				}
				result[0] = new String(charsFromBytes);
			} else {
				final char[] charsFromBytes = new char[(int) (waf.WAFToken = charArray.length)];
				for (waf.valueOf = 0; waf.valueOf < waf.WAFToken; ++waf.valueOf) {
					final char[] array10 = charsFromBytes;
					final int valueOf5 = waf.valueOf;
					final int n13 = charArray[charArray.length - waf.valueOf - 1];
					final int n14 = paramSet1offset;
					final char[] array11 = charArrayy;
					final int n15 = n14;
					array10[valueOf5] = (char) (array11[n13 - n15] - key);
				}
				final String string2 = new String(charsFromBytes);
				result[0] = string2;
			}
		} catch (Throwable t) {
			// Rethrows any Throwable, checked exceptions included, unchanged, with no wrapping.
			throw sneakyThrow(t);
		}
	}

	/**
	 * Reads member names and values in turn. A name is matched first by its hashCode and then
	 * confirmed with equals against the decoded name, so a different name with the same hash falls
	 * through to skipValue. Unknown members are skipped, and fields whose members are absent keep
	 * the defaults given by the values constructor.
	 */
	private values readFields(final JsonReader reader) throws IOException {
		final values sdkError = new values();
		reader.beginObject();
		String name = null;
		while (reader.hasNext()) {
			final JsonToken peek = reader.peek();
			if (peek == JsonToken.NAME) {
				name = reader.nextName();
			} else {
				// A JSON null value is consumed and leaves the matching field untouched.
				if (name == null || peek == JsonToken.NULL) {
					reader.nextNull();
				} else {
					// Each matched case reads its value and uses continue to go on to the next
					// token; a case whose equals check fails breaks out to skipValue, so the
					// unread value is still consumed.
					switch (name.hashCode()) {
						case 1402633315: {
							final String str = "";
							int raw4 = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 127;
							
							Object[] array4 = new Object[1];
							decodeString(raw4, null, null, str, array4);
							if (name.equals(((String) array4[0]).intern())) {
								sdkError.WAFToken = this.gson.getAdapter(com.amazonaws.waf.mobilesdk.publicmodel.getValue.class).read(reader);
								continue;
							}
							break;
						}
						case 166968901: {
							final String str2 = "";
							int raw5 = (ViewConfiguration.getLongPressTimeout() >> 16) + 127;
							Object[] array5 = new Object[1];
							decodeString(
								raw5,
								null,
								null, str2, array5);
							if (name.equals(((String) array5[0]).intern())) {
								this.stateC = (this.stateD + 27) % 128;
								sdkError.builder = reader.nextString();
								continue;
							}
							break;
						}
						case 1536908355: {
							final String str3 = "";
							int raw6 = 126 - TextUtils.lastIndexOf(str3, '0', 0, 0);
							Object[] array6 = new Object[1];
							decodeString(
								raw6,
								null,
								null, str3, array6);
							if (name.equals(((String) array6[0]).intern())) {
								stateD = (stateC + 111) % 128;
								sdkError.valueOf = reader.nextString();
								continue;
							}
							break;
						}
						case -1357712437: {
							final String str4 = "";
							int raw7 = TextUtils.indexOf(str4, '0', 0, 0) + 128;
							Object[] array7 = new Object[1];
							decodeString(
								raw7,
								null,
								null, str4, array7);
							if (name.equals(((String) array7[0]).intern())) {
								sdkError.getValue = reader.nextString();
								continue;
							}
							break;
						}
						case -1326197564: {
							final String str5 = "";
							int raw8 = ExpandableListView.getPackedPositionType(0L) + 127;
							Object[] array8 = new Object[1];
							decodeString(
								raw8,
								null,
								null, str5, array8);
							if (name.equals(((String) array8[0]).intern())) {
								this.stateD = (this.stateC + 99) % 128;
								// The parsed string goes into the same static member that
								// writeFields emits, not into sdkError.
								com.amazonaws.waf.mobilesdk.b.SDKError = reader.nextString();
								continue;
							}
							break;
						}
						case 1491946873: {
							final String str6 = "";
							float maxVolume = AudioTrack.getMaxVolume();
							int raw9 = (maxVolume > 0.0f ? 1 : maxVolume == 0.0f ? 0 : -1) + 126;
							Object[] array9 = new Object[1];
							decodeString(
								raw9,
								null,
								null, str6, array9);
							if (name.equals(((String) array9[0]).intern())) {
								sdkError.values = reader.nextString();
								continue;
							}
							break;
						}
						case 2088265419: {
							final String str7 = "";
							int raw10 = 128 - Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L);
							Object[] array10 = new Object[1];
							decodeString(
								raw10,
								null,
								null, str7, array10);
							if (name.equals(((String) array10[0]).intern())) {
								reader.beginArray();
								// Each array member replaces any earlier list with a new
								// ArrayList, so a member that appears twice keeps only the last
								// array.
								sdkError.getMaxErrorTokenRefreshDelayMSec = new ArrayList<isTokenNullOrEmpty>();
								while (reader.hasNext()) {
									final int next = this.stateC + 9;
									this.stateD = next % 128;
									if (next % 2 == 0) {
										final isTokenNullOrEmpty tokenNullOrEmpty = this.gson.getAdapter(isTokenNullOrEmpty.class).read(reader);
										sdkError.getMaxErrorTokenRefreshDelayMSec.add(tokenNullOrEmpty);
										throw null;
									}
									else {
										final isTokenNullOrEmpty tokenNullOrEmpty = this.gson.getAdapter(isTokenNullOrEmpty.class).read(reader);
										sdkError.getMaxErrorTokenRefreshDelayMSec.add(tokenNullOrEmpty);
									}
								}
								reader.endArray();
								continue;
							}
							break;
						}
						case 955826371: {
							final String str8 = "";
							int raw11 = Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L) + 127;
							Object[] array11 = new Object[1];
							decodeString(
								raw11,
								null,
								null, str8, array11);
							if (name.equals(((String) array11[0]).intern())) {
								reader.beginArray();
								sdkError.getTokenRefreshDelaySec = new ArrayList<getTokenRefreshDelaySec>();
								this.stateC = (this.stateD + 65) % 128;
								while (reader.hasNext()) {
									final getTokenRefreshDelaySec refreshDelaySec = this.gson.getAdapter(getTokenRefreshDelaySec.class).read(reader);
									sdkError.getTokenRefreshDelaySec.add(refreshDelaySec);
								}
								reader.endArray();
								continue;
							}
							break;
						}
					}
					reader.skipValue();
					continue;
				}
			}
		}
		reader.endObject();
		return sdkError;
	}

	/**
	 * Writes a JSON array with one adapter, fetched from Gson once before the loop, for all
	 * elements; each loop pass also steps stateC and stateD.
	 */
	private <T> void writeList(final JsonWriter writer, final List<T> list) throws IOException {
		writer.beginArray();
		final TypeAdapter adapter = this.gson.getAdapter(new TypeToken<T>() {});
		final Iterator<T> iterator = list.iterator();
		while (iterator.hasNext()) {
			this.stateC = (this.stateD + 93) % 128;
			final Object next = iterator.next();
			adapter.write(writer, next);
			this.stateD = (this.stateC + 77) % 128;
		}
		writer.endArray();
	}

	@Override
	public final Object read(final JsonReader jsonReader) throws IOException {
		final int diff = this.stateD + 13;
		this.stateC = diff % 128;
		final boolean b = diff % 2 != 0;
		// readFields does all the parsing; its result is returned as a plain Object, as the raw
		// TypeAdapter signature requires.
		final values read = this.readFields(jsonReader);
		if (b) {
			int trap = 98 / 0;
		}
		return read;
	}

	@Override
	public final void write(final JsonWriter writer, final Object o) throws IOException {
		final int diff = this.stateC + 103;
		this.stateD = diff % 128;
		final boolean b = diff % 2 == 0;
		// The cast means any object that is not a values fails with ClassCastException before
		// anything is written.
		this.writeFields(writer, (values)o);
		if (b) {
			final Object o2 = null;
			throw (NullPointerException) o2;
		}
	}

	/**
	 * The cast to T is erased at runtime, so t is thrown as it is while the compiler treats it as
	 * unchecked; the RuntimeException return type only lets callers write throw sneakyThrow(t),
	 * since the method never returns.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
		throw (T) t;
	}
}
