// Stand-in for NetworkBench/Tingyun's NBSInstrumentation (network monitoring wrappers). There is no Tingyun
// server here: connections are handed back unwrapped and unmeasured.
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public final class NBSInstrumentation {
    private NBSInstrumentation() {
    }

    /** The same connection: nothing is measured. */
    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
