/*
 * Reports elapsed time in milliseconds as a long.
 */
package time;

public interface TimeSource {

    long elapsedRealtimeMillis();
}
