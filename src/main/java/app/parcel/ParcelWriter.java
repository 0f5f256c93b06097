/*
 * Writes integer headers into an Android Parcel. writeStartHeader and writeEndHeader must be
 * called as a pair: the start call reserves a length slot and returns a position, and the end call
 * uses that position to fill in the length.
 */
package app.parcel;

import android.os.Parcel;

public final class ParcelWriter {

	// Writes the field id with a fixed size of 4 bytes in the upper half
	public static void writeHeader(Parcel parcel, int id) {
			 // 0x40000 is 4 shifted left by 16 bits, so id 5 is written as 0x40005.
			 parcel.writeInt(id | 0x40000);
	}
	
	public static void writeHeaderInt(Parcel parcel, int id, int value) {
		 writeHeader(parcel, id);
		 parcel.writeInt(value);
	}

	public static int writeStartHeader(Parcel data, int token) {
		data.writeInt(0xffff0000 | token);
		data.writeInt(0);
		return data.dataPosition();
	}
	
	public static void writeEndHeader(Parcel data, int startPosition) {
		final int endPosition = data.dataPosition();
		// Goes back to the placeholder just before startPosition. For a start of 8 and an end of
		// 20, it writes 12 at position 4 and then returns to 20.
		data.setDataPosition(startPosition - 4);
		data.writeInt(endPosition - startPosition);
		data.setDataPosition(endPosition);
	}
}
