package com.adobe.cmo.utils.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadUtils
{
    /**
     * Threads made by the factory are named after the given name and numbered: "Name-1", ...
     */
    public static ThreadFactory getNamedThreadFactory(final String name)
    {
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory()
        {
            @Override
            public Thread newThread(Runnable runnable)
            {
                return new Thread(runnable, name + "-" + count.incrementAndGet());
            }
        };
    }
}
