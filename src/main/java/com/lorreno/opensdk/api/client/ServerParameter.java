/*
 * Holds a server connection's host, port, protocol and keep-alive value, with getters, setters and
 * a one-line text form.
 */
package com.lorreno.opensdk.api.client;

public final class ServerParameter {

    public String host;
    public int port;
    public String protocol;
    /**
     * Defaults to 1 until setKeepAlive changes it; port stays 0 and host and protocol stay null
     * until they are set.
     */
    public int keepAlive = 1;

    public String getHost() {
        return host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setKeepAlive(int keepAlive) {
        this.keepAlive = keepAlive;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getProtocol() {
        return protocol;
    }

    public int getKeepAlive() {
        return keepAlive;
    }

    /**
     * Builds text such as Host='h', Port=80, Protocol=p, KeepAlive=1 inside braces; a null host
     * prints as 'null'.
     */
    public String describeParameters() {
        StringBuilder builder = new StringBuilder("SeverParameter{");
        builder.append("Host='").append(host).append('\'');
        builder.append(", Port=").append(port);
        builder.append(", Protocol=").append(protocol);
        builder.append(", KeepAlive=").append(keepAlive);
        builder.append('}');
        return builder.toString();
    }
}
