/*
 * A fresh Host is made before each test with printing off and stopped after it; the helpers read
 * the top activity's simple class name, the screen texts, a view's visibility by id, and whether
 * the store counts a product as bought by a user.
 */
package garvidor.companyapp.training.training;

import org.junit.After;
import org.junit.Before;

import garvidor.companyapp.training.Host;
import stubserver.Store;

/** What the training area's tests share: the host, its stub server's store, the top screen. */
public abstract class TrainingTestBase {
    protected Host host;
    protected Store store;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        host.print = false;
        store = host.server.store();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    protected String top() {
        return host.top().getClass().getSimpleName();
    }

    protected String texts() {
        return host.texts().toString();
    }

    protected int visibility(String id) {
        return host.find(host.root(), id).getVisibility();
    }

    protected boolean bought(String user, String product) {
        return store.bought(store.user(user), store.product(product));
    }
}
