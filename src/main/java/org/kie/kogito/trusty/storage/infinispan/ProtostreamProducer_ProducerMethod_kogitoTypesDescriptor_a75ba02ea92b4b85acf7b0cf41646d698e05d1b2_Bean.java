/*
 * Exposes the kogitoTypesDescriptor producer method of ProtostreamProducer as an injectable
 * FileDescriptorSource bean. The constructor fixes the types set once. get(CreationalContext)
 * calls create, which looks up the ProtostreamProducer instance through the declaring provider and
 * invokes kogitoTypesDescriptor. get then registers the result with the caller's context when that
 * context has dependents. Unlike the marshaller producers, create catches any throwable and
 * rethrows it undeclared.
 */
package org.kie.kogito.trusty.storage.infinispan;

import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.Contextual;
import javax.enterprise.context.spi.CreationalContext;

import org.infinispan.protostream.FileDescriptorSource;

/**
 * GENERATED BEAN
 *
 * @see org.kie.kogito.trusty.storage.infinispan.ProtostreamProducer
 */
public class ProtostreamProducer_ProducerMethod_kogitoTypesDescriptor_a75ba02ea92b4b85acf7b0cf41646d698e05d1b2_Bean
        implements InjectableBean,
        Supplier {

    /**
     * Only FileDescriptorSource and Object, so injection points asking for either type resolve to
     * this bean.
     */
    private final Set types;
    /**
     * The same supplied object serves as InjectableReferenceProvider in create and as
     * InjectableBean in getDeclaringBean, so it must implement both.
     */
    private final Supplier declaringProviderSupplier;

    public ProtostreamProducer_ProducerMethod_kogitoTypesDescriptor_a75ba02ea92b4b85acf7b0cf41646d698e05d1b2_Bean(
            Supplier declaringProviderSupplier) {
        try {
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            this.declaringProviderSupplier = declaringProviderSupplier;
            // initialize set to false loads these classes through the context class loader without
            // running static initializers.
            this.types = Sets.of(
                    Class.forName("org.infinispan.protostream.FileDescriptorSource", false, contextClassLoader),
                    Class.forName("java.lang.Object", false, contextClassLoader));
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public java.lang.String getIdentifier() {
        return "54589e2b6c3b5027ff44a1ad7a96d8b33e9b4f66";
    }

    public java.lang.Object get() {
        return this;
    }

    public FileDescriptorSource create(CreationalContext context) {
        // Any throwable from the lookup or from kogitoTypesDescriptor, checked ones included,
        // reaches the caller unwrapped through sneakyThrow.
        try {
            CreationalContextImpl creationalContext = new CreationalContextImpl((Contextual) this);
            // A fresh creational context owned by this bean is used for the lookup.
            // arc_contextualInstance then unwraps the returned client proxy so the producer method
            // runs on the real instance.
            return ((ProtostreamProducer) ((ClientProxy) ((InjectableReferenceProvider) declaringProviderSupplier
                    .get()).get((CreationalContext) creationalContext)).arc_contextualInstance())
                            .kogitoTypesDescriptor();
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public FileDescriptorSource get(CreationalContext context) {
        FileDescriptorSource source = this.create(context);
        // The context must be a CreationalContextImpl. If it already holds dependents, the source
        // is added as one so it is destroyed with that parent. Both branches return the same
        // source.
        if (!((CreationalContextImpl) context).hasDependentInstances()) {
            return source;
        } else {
            CreationalContextImpl.addDependencyToParent((InjectableBean) this, source, context);
            return source;
        }
    }

    public Set getTypes() {
        return this.types;
    }

    public InjectableBean getDeclaringBean() {
        return (InjectableBean) declaringProviderSupplier.get();
    }

    public java.lang.Class getBeanClass() {
        return ProtostreamProducer.class;
    }

    public Kind getKind() {
        return Kind.PRODUCER_METHOD;
    }

    public boolean isSuppressed() {
        return false;
    }

    public boolean equals(java.lang.Object other) {
        if (this != other) {
            if (other != null) {
                if (other instanceof InjectableBean) {
                    // Matches any InjectableBean with this identifier regardless of object
                    // identity. Null and objects that are not beans are unequal.
                    return "54589e2b6c3b5027ff44a1ad7a96d8b33e9b4f66"
                            .equals(((InjectableBean) other).getIdentifier());
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public int hashCode() {
        return -1302436026;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, which lets checked throwables pass
        // without a throws clause.
        throw (T) thrown;
    }
}
