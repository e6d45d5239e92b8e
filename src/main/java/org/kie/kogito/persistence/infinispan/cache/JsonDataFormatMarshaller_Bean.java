/*
 * Registers JsonDataFormatMarshaller as an application-scoped bean with the container and builds
 * its instances. The constructor stores the supplier for the ObjectMapper provider and loads the
 * bean's type set. When the container calls create, a marshaller is built with the no-argument
 * constructor and its mapper field is filled from that provider. get hands out a shared client
 * proxy rather than the instance, and equality rests only on the identifier string.
 */
package org.kie.kogito.persistence.infinispan.cache;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

public class JsonDataFormatMarshaller_Bean implements InjectableBean, Supplier {

    private final Set types;

    /**
     * Built on first use by proxy(); volatile so that a proxy written by one thread is seen by the
     * others.
     */
    private volatile JsonDataFormatMarshaller_ClientProxy proxy;

    private final Supplier injectProviderSupplier1;

    private JsonDataFormatMarshaller_ClientProxy proxy() {
        // Reads the field once into a local, so the null check and the return act on the same
        // value.
        JsonDataFormatMarshaller_ClientProxy proxy = this.proxy;
        if (proxy == null) {
            proxy = new JsonDataFormatMarshaller_ClientProxy(this);
            this.proxy = proxy;
        }
        return proxy;
    }

    public JsonDataFormatMarshaller_Bean(Supplier injectProviderSupplier1) {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            this.injectProviderSupplier1 = injectProviderSupplier1;
            // Passing false to forName loads each class without running its static initializers;
            // the thread's context class loader is used so the application's classes resolve.
            this.types = Sets.of(new Object[] { Class.forName("org.infinispan.commons.marshall.AbstractMarshaller", false, classLoader), Class.forName("org.infinispan.commons.marshall.Marshaller", false, classLoader),
                Class.forName("org.kie.kogito.persistence.infinispan.cache.JsonDataFormatMarshaller", false, classLoader), Class.forName("java.lang.Object", false, classLoader) });
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public String getIdentifier() {
        return "a85a66b2fd7956be36edef0219627251181a1ae0";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public JsonDataFormatMarshaller create(CreationalContext creationalContext) {
        try {
            JsonDataFormatMarshaller instance = new JsonDataFormatMarshaller();
            try {
                Object provider = injectProviderSupplier1.get();
                CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider) provider, creationalContext);
                instance.mapper = (ObjectMapper) ((InjectableReferenceProvider) provider).get((CreationalContext) childContext);
            } catch (RuntimeException re) {
                // Wraps the failure with the target field's name, then leaves through the outer
                // catch unchanged.
                throw (Throwable) new RuntimeException("Error injecting com.fasterxml.jackson.databind.ObjectMapper org.kie.kogito.persistence.infinispan.cache.JsonDataFormatMarshaller.mapper", (Throwable) re);
            }
            return instance;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public JsonDataFormatMarshaller get(CreationalContext creationalContext) {
        // Returns the client proxy, not a new instance; the context calls create when the real
        // instance is needed.
        return (JsonDataFormatMarshaller) proxy();
    }

    @Override
    public Set getTypes() {
        return this.types;
    }

    @Override
    public Class getScope() {
        return ApplicationScoped.class;
    }

    @Override
    public Class getBeanClass() {
        return JsonDataFormatMarshaller.class;
    }

    @Override
    public boolean isSuppressed() {
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj instanceof InjectableBean) {
            // Any InjectableBean that reports the same identifier counts as equal, whatever its
            // class.
            return "a85a66b2fd7956be36edef0219627251181a1ae0".equals(((InjectableBean) obj).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 178063689;
    }

    /**
     * The cast to T is erased, so the original Throwable is thrown as it is; T is inferred as
     * RuntimeException at each call site, so checked exceptions need no throws clause, and the
     * return type lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
