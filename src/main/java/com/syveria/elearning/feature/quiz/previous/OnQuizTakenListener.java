/*
 * Callback with a single argument-less onComplete hook.
 */
package com.syveria.elearning.feature.quiz.previous;

public interface OnQuizTakenListener {
    void onComplete();
}
