/*
 * Wraps a Kotlin one-argument function as a LiveData Observer, passing each change to it and
 * discarding its return value.
 */
package com.quametra.ui.player.musicPlayer;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver<P> implements Observer<P>, FunctionAdapter {
    private final Function1<P, ?> function;

    FunctionObserver(Function1<P, ?> function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    /**
     * Equality and hash code go by the wrapped function, not the wrapper, so two FunctionObserver
     * instances around the same function compare equal and hash alike.
     */
    @Override
    public final boolean equals(Object other) {
        if ((other instanceof Observer) && other instanceof FunctionAdapter) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(P p) {
        function.invoke(p);
    }
}
