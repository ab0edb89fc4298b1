package bytes;

/**
 * How long a Sink or Source may wait. The callers of this library give it its policy; nothing in
 * the library reads one yet.
 */
public class Timeout {
}
