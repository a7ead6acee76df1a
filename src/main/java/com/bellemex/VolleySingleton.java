/*
 * Lazily builds one RequestQueue for the process, backed by HttpURLConnection through HurlStack,
 * and starts its dispatcher threads when it is created.
 */
package com.bellemex;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

/**
 * One shared, started Volley queue. It needs no Context: answers are not cached on disk.
 */
public class VolleySingleton {
    private static VolleySingleton instance;
    private final RequestQueue requestQueue;

    private VolleySingleton() {
        // With NoCache, every request goes to the network.
        requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        requestQueue.start();
    }

    /**
     * synchronized, so two first callers cannot each build and start a queue.
     */
    public static synchronized VolleySingleton getInstance() {
        if (instance == null) {
            instance = new VolleySingleton();
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
