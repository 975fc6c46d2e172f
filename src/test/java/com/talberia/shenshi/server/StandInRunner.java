package com.talberia.shenshi.server;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Robolectric, with one server stand-in started before the app: the app's url setting points at it,
 * and tests share it (its package stays outside the sandbox).
 */
public class StandInRunner extends RobolectricTestRunner {
    public static final StandInServer SERVER = start();

    public StandInRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    private static StandInServer start() {
        try {
            StandInServer server = new StandInServer(0);
            System.setProperty("shenshi.url", server.base());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.talberia.shenshi.server").build();
    }
}
