/*
 * Presents the first byteCount bytes of a Buffer's segment chain as one immutable ByteString
 * without copying them. The constructor keeps each segment's byte array and records in directory
 * where each slice ends in the string and where it starts in its array. segmentIndex turns a
 * string offset into a slice by binary search, and getByte, rangeEquals, hashCode, toByteArray and
 * write walk the slices through that table. Text, case, substring and reverse operations first
 * copy everything into a plain ByteString through toByteString and delegate to it.
 */
package bytes;

import java.util.Arrays;

final class SegmentedByteString extends ByteString {

    /**
     * One byte array per slice, shared with the source buffer's segments; only the range recorded
     * in directory is ever read from each.
     */
    final transient byte[][] segments;
    /**
     * Two halves of segments.length entries: entry i is the cumulative end of slice i in this
     * string, and entry segments.length + i is where that slice starts in segments[i]. For
     * segments of 3 and 4 bytes starting at array positions 5 and 0 with byteCount 6, it is [3, 6,
     * 5, 0].
     */
    final transient int[] directory;

    SegmentedByteString(Buffer buffer, int byteCount) {
        super(null);
        // Rejects a byteCount below zero or above the buffer's size, so neither walk below runs
        // off the chain.
        Util.checkOffsetAndCount(buffer.size, 0, byteCount);

        Segment segment = buffer.head;
        int pos = 0;

        int segmentCount = 0;
        // This first pass only counts the segments needed to cover byteCount, so both arrays can
        // be sized exactly.
        while (pos < byteCount) {
            if (segment.limit == segment.pos) {
                throw new AssertionError("s.limit == s.pos"); // Empty segment.
            }
            pos += segment.limit - segment.pos;
            segmentCount++;
            segment = segment.next;
        }

        this.segments = new byte[segmentCount][];
        this.directory = new int[segmentCount * 2];

        pos = 0;
        segment = buffer.head;
        for (int i = 0; pos < byteCount; i++) {
            segments[i] = segment.data;
            pos += segment.limit - segment.pos;
            // Despite sharing more bytes, only report having up to byteCount.
            if (pos > byteCount) {
                pos = byteCount;
            }
            // Storing the capped end shortens the last slice: in the example above, the 4-byte
            // segment contributes only 3 bytes.
            directory[i] = pos;
            directory[segments.length + i] = segment.pos;
            // Marks the buffer's segment as referenced here too, because its array now backs this
            // byte string.
            segment.shared = true;
            segment = segment.next;
        }
    }

    /**
     * Returns the segment that holds the byte at {@code pos}.
     */
    private int segmentIndex(int pos) {
        // Entries are exclusive ends, so the byte at pos is in the first slice whose end is at
        // least pos + 1; an exact hit gives that index and a miss gives the insertion point. With
        // ends [3, 6], pos 2 finds 3 at index 0, and pos 3 misses 4 and yields 1.
        int i = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
        return i >= 0 ? i : ~i;
    }

    /**
     * Writes the contents of this byte string to {@code buffer}.
     */
    @Override void write(Buffer buffer) {
        int pos = 0;
        for (int i = 0, segmentCount = segments.length; i < segmentCount; i++) {
            int segmentPos = directory[segmentCount + i];
            int nextSegmentOffset = directory[i];
            // Wraps the same array in a new segment whose limit is its start plus this slice's
            // length, which is its end minus the previous end.
            Segment segment = new Segment(segments[i], segmentPos,
                    segmentPos + nextSegmentOffset - pos, true, false);
            // An empty buffer gets a one-node circular list; otherwise the segment is pushed onto
            // head.prev, the current last node.
            if (buffer.head == null) {
                buffer.head = segment.next = segment.prev = segment;
            } else {
                buffer.head.prev.push(segment);
            }
            pos = nextSegmentOffset;
        }
        buffer.size += pos;
    }

    /**
     * Java serialization calls this and writes a plain ByteString holding a contiguous copy, since
     * both fields here are transient.
     */
    private Object writeReplace() {
        return toByteString();
    }

    private ByteString toByteString() {
        return new ByteString(toByteArray());
    }

    @Override public String utf8() { return toByteString().utf8(); }

    @Override public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ByteString) {
            ByteString that = (ByteString) o;
            // Sizes are compared first so rangeEquals only runs over equal lengths.
            if (that.size() == size() && rangeEquals(0, that, 0, size())) {
                return true;
            }
        }

        return false;
    }

    @Override public byte getByte(int pos) {
        // Throws for pos outside 0 to size - 1. For directory [3, 6, 5, 0], pos 4 is in slice 1,
        // whose string start is 3 and array start 0, so it reads segments[1][1].
        Util.checkOffsetAndCount(directory[segments.length - 1], pos, 1);
        int segment = segmentIndex(pos);
        int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
        int segmentPos = directory[segments.length + segment];
        return segments[segment][pos - segmentOffset + segmentPos];
    }

    @Override public int hashCode() {
        int result = hash;
        // Zero means not yet computed, so a string whose hash really is 0 is rehashed on every
        // call.
        if (result != 0) return result;

        result = 1;
        for (int s = 0, segmentCount = segments.length, pos = 0; s < segmentCount; s++) {
            byte[] segment = segments[s];
            int segmentPos = directory[segmentCount + s];
            int nextSegmentOffset = directory[s];
            int segmentLimit = nextSegmentOffset - pos + segmentPos;
            for (int i = segmentPos; i < segmentLimit; i++) {
                // Same fold as Arrays.hashCode over the logical bytes in order, so the result
                // equals Arrays.hashCode(toByteArray()).
                result = 31 * result + segment[i];
            }
            pos = nextSegmentOffset;
        }
        return hash = result;
    }

    @Override
    public String base64() {
        return toByteString().base64();
    }

    @Override public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        if (offset < 0 || offset > size() - byteCount) return false;

        int s = segmentIndex(offset);
        while (byteCount > 0) {
            int segmentOffset = (s == 0) ? 0 : directory[s - 1];
            // Compares at most up to the end of segment s.
            int segmentSize = Math.min(byteCount, directory[s] - offset);
            // Array index is the slice's array start plus how far offset lies into the slice.
            int segmentPos = directory[segments.length + s] + offset - segmentOffset;
            if (!other.rangeEquals(otherOffset, segments[s], segmentPos, segmentSize)) return false;
            offset += segmentSize;
            otherOffset += segmentSize;
            byteCount -= segmentSize;
            s++;
        }

        return true;
    }

    @Override public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        if (offset < 0 || offset > size() - byteCount
                || otherOffset < 0 || otherOffset > other.length - byteCount) {
            return false;
        }

        int s = segmentIndex(offset);
        while (byteCount > 0) {
            int segmentOffset = (s == 0) ? 0 : directory[s - 1];
            // Chunks stop at slice ends: comparing 5 bytes from offset 1 with ends [3, 6] checks 2
            // bytes in slice 0, then 3 in slice 1.
            int segmentSize = Math.min(byteCount, directory[s] - offset);
            int segmentPos = directory[segments.length + s] + offset - segmentOffset;
            if (!Util.arrayRangeEquals(segments[s], segmentPos, other, otherOffset, segmentSize)) {
                return false;
            }
            offset += segmentSize;
            otherOffset += segmentSize;
            byteCount -= segmentSize;
            s++;
        }

        return true;
    }

    @Override public ByteString toAsciiUppercase() {
        return toByteString().toAsciiUppercase();
    }

    @Override public ByteString toAsciiLowercase() {
        return toByteString().toAsciiLowercase();
    }

    @Override public int size() {
        return directory[segments.length - 1];
    }

    @Override public ByteString substring(int beginIndex, int endIndex) {
        // Copies the whole string before cutting, so each call costs the full size rather than the
        // substring's length.
        return toByteString().substring(beginIndex, endIndex);
    }

    @Override public ByteString reverse() {
        return toByteString().reverse();
    }

    @Override public byte[] toByteArray() {
        byte[] result = new byte[directory[segments.length - 1]];

        int pos = 0;
        for (int s = 0, segmentCount = segments.length; s < segmentCount; s++) {
            int segmentPos = directory[segmentCount + s];
            int nextSegmentOffset = directory[s];
            // Each slice's length is its end minus the previous end, copied to the same offset in
            // result.
            System.arraycopy(segments[s], segmentPos, result, pos, nextSegmentOffset - pos);
            pos = nextSegmentOffset;
        }

        return result;
    }

    @Override public String toString() {
        return toByteString().toString();
    }

    @Override public String hex() {
        return toByteString().hex();
    }
}
