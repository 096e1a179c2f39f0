// Stand-in for the Xiaoneng customer-service SDK (cn.xiaoneng), written from this app's calls; not vendor code.
package cn.xiaoneng.coreapi;

/** A visitor trail entry reported before a chat; ttl is the page title. */
public class TrailActionBody {
    public String ttl;
}
