package bytes;

/**
 * A part of a buffer. Segments of a buffer form a circular, doubly-linked list; the bytes to read
 * lie in data[pos..limit).
 */
final class Segment {
    /** The size of the array of a new segment. */
    static final int SIZE = 8192;

    final byte[] data;
    /** The next byte to read. */
    int pos;
    /** The first byte free for writing. */
    int limit;
    /** True when other segments or byte strings use the same array. */
    boolean shared;
    /** True when this segment owns the array and may append to it. */
    boolean owner;
    Segment next;
    Segment prev;

    /** A new empty segment that owns its array. */
    Segment() {
        this.data = new byte[SIZE];
        this.owner = true;
    }

    Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    /** Inserts {@code segment} after this one in the list and returns it. */
    Segment push(Segment segment) {
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }
}
