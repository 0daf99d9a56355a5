/*
 * Defines a video player that reports its playback state as an RxJava stream and its current
 * position as an int. PlayerState is a closed family: its private constructor allows only the
 * nested subclasses. Five of them are stateless singletons, and Error carries the failure's
 * Throwable.
 */
package com.welratix.golf.ui.common.view;

import io.reactivex.Observable;

import java.util.Objects;

public interface VideoPlayer {
    
    /**
     * Holds no members and only backs the interface's Companion constant.
     */
    public static final class Companion {
        static final VideoPlayer.Companion INSTANCE = new VideoPlayer.Companion();

        private Companion() {
        }
    }
    
    public abstract static class PlayerState {

        private PlayerState() {
        }

        public static final class Buffering extends VideoPlayer.PlayerState {
            /**
             * Each stateless state has one shared INSTANCE, so a check such as
             * Objects.equals(state, Playing.INSTANCE) works by identity.
             */
            public static final VideoPlayer.PlayerState.Buffering INSTANCE = new VideoPlayer.PlayerState.Buffering();

            private Buffering() {
            }
        }
    
        public static final class Idle extends VideoPlayer.PlayerState {
            public static final VideoPlayer.PlayerState.Idle INSTANCE = new VideoPlayer.PlayerState.Idle();

            private Idle() {
            }
        }
    
        public static final class Ended extends VideoPlayer.PlayerState {
            public static final VideoPlayer.PlayerState.Ended INSTANCE = new VideoPlayer.PlayerState.Ended();

            private Ended() {
            }
        }
    
        public static final class Error extends VideoPlayer.PlayerState {

            private final Throwable throwable;

            public Error(Throwable t) {
                super();
                throwable = t;
            }

            public final Throwable getThrowable() {
                return throwable;
            }

            @Override
            public boolean equals(Object other) {
                // Two Error states are equal when they are the same object or hold equal
                // throwables. Throwable does not override equals, so unless a subclass does, only
                // the very same throwable instance matches.
                if (this != other) {
                    if (other instanceof VideoPlayer.PlayerState.Error) {
                        VideoPlayer.PlayerState.Error error = (VideoPlayer.PlayerState.Error) other;
                        if (!Objects.equals(this.throwable, error.throwable)) {
                            return false;
                        }
                    } else {
                        return false;
                    }
                }

                return true;
            }

            @Override
            public int hashCode() {
                // Hashes only the throwable, which keeps it consistent with equals.
                return this.throwable.hashCode();
            }

            @Override
            public String toString() {
                return "Error(throwable=" + this.throwable + ')';
            }
        }

        public static final class Playing extends VideoPlayer.PlayerState {
            public static final VideoPlayer.PlayerState.Playing INSTANCE = new VideoPlayer.PlayerState.Playing();

            private Playing() {
            }
        }

        public static final class Ready extends VideoPlayer.PlayerState {
            public static final VideoPlayer.PlayerState.Ready INSTANCE = new VideoPlayer.PlayerState.Ready();

            private Ready() {
            }
        }
    
    }
    
    VideoPlayer.Companion Companion = VideoPlayer.Companion.INSTANCE;

    Observable<VideoPlayer.PlayerState> observeState();

    int getElapsedTime();
}
