package com.adobe.cmo.utils.concurrent;

import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs work off the calling thread, on the application's scheduled executor.
 */
@Singleton
public class BackgroundExecutor
{
    @Inject
    ScheduledExecutorService _executor;

    @Inject
    public BackgroundExecutor() {}

    public void execute(Runnable runnable)
    {
        _executor.execute(runnable);
    }
}
