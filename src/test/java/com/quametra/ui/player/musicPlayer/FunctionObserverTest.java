/*
 * Checks that FunctionObserver, an Observer wrapping a Kotlin function, is equal to another
 * wrapper by the function it wraps and forwards each value to that function.
 */
package com.quametra.ui.player.musicPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;

public class FunctionObserverTest {
    @Test
    public void wrappersOfOneFunctionAreEqualAndCallIt() {
        List<Integer> seen = new ArrayList<>();
        Function1<Integer, Unit> function = value -> {
            seen.add(value);
            return Unit.INSTANCE;
        };
        FunctionObserver<Integer> observer = new FunctionObserver<>(function);
        // Two wrappers of one function are equal and have equal hash codes, so either can stand
        // for the other where observers are matched by equals.
        assertEquals(observer, new FunctionObserver<>(function));
        assertEquals(observer.hashCode(), new FunctionObserver<>(function).hashCode());
        assertNotEquals(observer, new FunctionObserver<Integer>(value -> Unit.INSTANCE));
        Observer<Integer> plain = seen::add;
        // A plain Observer is not equal to the wrapper.
        assertNotEquals(observer, plain);
        // onChanged hands 5 to the function, which records it.
        observer.onChanged(5);
        assertEquals(List.of(5), seen);
    }
}
