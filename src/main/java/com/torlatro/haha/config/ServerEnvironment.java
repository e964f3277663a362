/*
 * Lists the three server environments. Each bundles a label, an API host, an IM host and port, and
 * a web base URL. AppConfig picks one constant and derives its URLs and overridable hosts from it.
 */
package com.torlatro.haha.config;

public enum ServerEnvironment {

    /**
     * BETA and GRAY share one IM host but use different ports, 4001 and 5001.
     */
    BETA("Beta", "beta2.carpool.example", "betaim.carpool.example", 4001, "http://betawww.carpool.example"),
    GRAY("Gray","gray.carpool.example", "betaim.carpool.example", 5001, "http://graywww.carpool.example"),
    RELEASE("Release", "api3.ridehub.example", "im.carpool.example", 4001, "http://www.carpool.example");

    private String host;
    public String imHost;
    public int imPort;
    public String webUrl;
    private String label;

    private ServerEnvironment(String label, String host, String imHost, int imPort, String webUrl) {
        this.host = host;
        this.imHost = imHost;
        this.imPort = imPort;
        this.webUrl = webUrl;
        this.label = label;
    }

    public String getHost() {
        return host;
    }

    public String getImHost() {
        return imHost;
    }

    public int getImPort() {
        return imPort;
    }

    public String getWebUrl(){
        return webUrl;
    }
}
