package bytes;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

/**
 * Immutable sequence of bytes. Plain instances own their array; SegmentedByteString reads from a
 * buffer's segments instead and overrides every method that touches {@code data}.
 */
public class ByteString implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /** The empty byte string, which Buffer.snapshot gives for 0 bytes. */
    public static final ByteString EMPTY = new ByteString(new byte[0]);

    final byte[] data;
    /** Lazily computed hash code; 0 when not yet computed. */
    transient int hash;

    ByteString(byte[] data) {
        this.data = data; // Trusted: callers hand over an array nobody else writes.
    }

    /** Returns a new byte string holding a copy of {@code data}. */
    public static ByteString of(byte... data) {
        return new ByteString(data.clone());
    }

    /** Writes the contents of this byte string to {@code buffer}. */
    void write(Buffer buffer) {
        buffer.write(data, 0, data.length);
    }

    public String utf8() {
        return new String(data, StandardCharsets.UTF_8);
    }

    public String base64() {
        return Base64.getEncoder().encodeToString(data);
    }

    public String hex() {
        char[] result = new char[data.length * 2];
        int c = 0;
        for (byte b : data) {
            result[c++] = HEX_DIGITS[(b >> 4) & 0xf];
            result[c++] = HEX_DIGITS[b & 0xf];
        }
        return new String(result);
    }

    /** Returns this byte string with ASCII 'a' to 'z' as 'A' to 'Z', or this when none is there. */
    public ByteString toAsciiUppercase() {
        return mapAscii('a', 'z', 'A' - 'a');
    }

    /** Returns this byte string with ASCII 'A' to 'Z' as 'a' to 'z', or this when none is there. */
    public ByteString toAsciiLowercase() {
        return mapAscii('A', 'Z', 'a' - 'A');
    }

    private ByteString mapAscii(char from, char to, int shift) {
        byte[] result = null;
        for (int i = 0; i < data.length; i++) {
            if (data[i] >= from && data[i] <= to) {
                if (result == null) result = data.clone();
                result[i] = (byte) (data[i] + shift);
            }
        }
        return result == null ? this : new ByteString(result);
    }

    /** Returns the bytes from {@code beginIndex} (inclusive) to {@code endIndex} (exclusive). */
    public ByteString substring(int beginIndex, int endIndex) {
        if (beginIndex < 0) throw new IllegalArgumentException("beginIndex < 0");
        if (endIndex > data.length) {
            throw new IllegalArgumentException("endIndex > length(" + data.length + ")");
        }
        if (endIndex < beginIndex) throw new IllegalArgumentException("endIndex < beginIndex");
        if (beginIndex == 0 && endIndex == data.length) return this;
        return new ByteString(Arrays.copyOfRange(data, beginIndex, endIndex));
    }

    public ByteString reverse() {
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            result[i] = data[data.length - 1 - i];
        }
        return new ByteString(result);
    }

    public byte getByte(int pos) {
        return data[pos];
    }

    public int size() {
        return data.length;
    }

    public byte[] toByteArray() {
        return data.clone();
    }

    /**
     * Returns true if the bytes of this in [offset..offset+byteCount) equal the bytes of
     * {@code other} in [otherOffset..otherOffset+byteCount). Returns false if either range is out
     * of bounds.
     */
    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        return other.rangeEquals(otherOffset, this.data, offset, byteCount);
    }

    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        return offset >= 0 && offset <= data.length - byteCount
                && otherOffset >= 0 && otherOffset <= other.length - byteCount
                && Util.arrayRangeEquals(data, offset, other, otherOffset, byteCount);
    }

    @Override public boolean equals(Object o) {
        if (o == this) return true;
        return o instanceof ByteString
                && ((ByteString) o).size() == data.length
                && ((ByteString) o).rangeEquals(0, data, 0, data.length);
    }

    @Override public int hashCode() {
        int result = hash;
        return result != 0 ? result : (hash = Arrays.hashCode(data));
    }

    /** Shows the bytes as hex, only the first 64 of a longer string. */
    @Override public String toString() {
        if (data.length == 0) return "[size=0]";
        if (data.length <= 64) return "[hex=" + hex() + "]";
        return "[size=" + data.length + " hex=" + substring(0, 64).hex() + "…]";
    }
}
