/*
 * Holds one animated item for AnimationView: a matrix rebuilt each frame, an alpha value, an
 * alignment offset (dx, dy), a total duration and the transitions that drive it. The transition
 * list is sorted by ascending delay once, in the constructor. The view later removes finished
 * transitions from that same list, so the list must be mutable. The view also sets playTime and
 * lastTime as it draws: lastTime is the wall-clock time of the previous frame, and playTime is the
 * running time it checks against duration.
 */
package com.dalvotix.bufu.onlive.component.animation;

import android.graphics.Matrix;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class Agency implements DurationConstants {

    /**
     * Alignment codes read by AnimationView.layoutAgency for dx and dy. ALIGN_START is 0, which
     * means no offset; any value other than the two negative codes is used directly as a pixel
     * offset.
     */
    public static final int ALIGN_START = 00;
    public static final int ALIGN_CENTER = -0x01;
    public static final int ALIGN_END = -0x02;
    /**
     * Matrix to hold the transformations
     */
    private final Matrix matrix;
    /**
     * How long does this anim last
     */
    private final long duration;
    /**
     * Transitions of this animation, sorted by delay
     */
    private final List<Transition> transitions;

    private int dx = 0;

    private int dy = 0;

    private long playTime;

    private long lastTime;

    /**
     * Starts at 0 and only an AlphaTransition changes it, so an agency without one is drawn fully
     * transparent.
     */
    private int alpha;

    public Agency(List<Transition> transitions) {
        // 300 ms, the same value as DEFAULT_DURATION.
        this(300, transitions);
    }

    public Agency(long duration, List<Transition> transitions) {
        matrix = new Matrix();
        this.duration = duration;
        this.transitions = transitions;
        // Sorts the caller's list in place. Collections.sort is stable, so transitions with equal
        // delay keep their given order, and that order is the order in which they post onto the
        // matrix each frame.
        Collections.sort(this.transitions, new TransitionComparator());
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public long getDuration() {
        return duration;
    }

    public List<Transition> getTransitions() {
        return transitions;
    }

    public int getDx() {
        return dx;
    }

    public void setDx(int dx) {
        this.dx = dx;
    }

    public int getDy() {
        return dy;
    }

    public void setDy(int dy) {
        this.dy = dy;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public String toString() {
        return "SetAgency{" +
                "matrix=" + matrix +
                ", duration=" + duration +
                ", deputyAgencySet=" + transitions +
                ", dx=" + dx +
                ", dy=" + dy +
                ", currentPlayTime=" + playTime +
                ", lastTime=" + lastTime +
                ", alpha=" + alpha +
                '}';
    }

    /**
     * Sorts transitions by ascending delay
     */
    private class TransitionComparator implements Comparator {

        @Override
        public int compare(Object ca, Object cb) {
            return compare((Transition) ca, (Transition) cb);
        }

        /**
         * Compares the delays instead of subtracting them, so differences beyond int range still
         * give the right sign.
         */
        public int compare(Transition a, Transition b) {
            return a.getDelay() > b.getDelay() ? 1 : a.getDelay() < b.getDelay() ? -1 : 0;
        }
    }
}
