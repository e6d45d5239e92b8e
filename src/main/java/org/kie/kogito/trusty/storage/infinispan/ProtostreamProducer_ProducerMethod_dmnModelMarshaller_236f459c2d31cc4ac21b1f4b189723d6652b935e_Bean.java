/*
 * Exposes the dmnModelMarshaller producer method of ProtostreamProducer as an injectable bean. The
 * constructor builds its set of bean types once. Each get(CreationalContext) call runs create,
 * which fetches the ProtostreamProducer instance through the declaring provider and calls
 * dmnModelMarshaller on it. When the caller's context tracks dependents, get then registers the
 * result with that context. Equality rests only on the fixed identifier string.
 */
package org.kie.kogito.trusty.storage.infinispan;

import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Sets;
import io.quarkus.arc.impl.TypeVariableImpl;

import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.Contextual;
import javax.enterprise.context.spi.CreationalContext;

import org.infinispan.protostream.MessageMarshaller;

/**
 * GENERATED BEAN
 *
 * @see org.kie.kogito.trusty.storage.infinispan.ProtostreamProducer
 */
public class ProtostreamProducer_ProducerMethod_dmnModelMarshaller_236f459c2d31cc4ac21b1f4b189723d6652b935e_Bean
        implements InjectableBean,
        Supplier {

    /**
     * Bean types this bean can satisfy: BaseMarshaller parameterized by a type variable T bounded
     * by Object, MessageMarshaller, and Object. The set is built once in the constructor.
     */
    private final Set types;
    /**
     * Yields the declaring ProtostreamProducer bean. create casts the supplied object to
     * InjectableReferenceProvider and getDeclaringBean casts it to InjectableBean, so it must
     * implement both.
     */
    private final Supplier declaringProviderSupplier;

    public ProtostreamProducer_ProducerMethod_dmnModelMarshaller_236f459c2d31cc4ac21b1f4b189723d6652b935e_Bean(
            Supplier declaringProviderSupplier) {
        try {
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            this.declaringProviderSupplier = declaringProviderSupplier;
            // Class.forName with initialize set to false loads each type through the thread's
            // context class loader without running its static initializers.
            this.types = Sets.of((Object) (new ParameterizedTypeImpl((Type) Class.forName(
                    "org.infinispan.protostream.BaseMarshaller", false, contextClassLoader), new Type[] {
                            new TypeVariableImpl("T", (Type[]) (new Type[] {
                                    Class.forName("java.lang.Object", false, contextClassLoader) })) })), Class.forName(
                            "org.infinispan.protostream.MessageMarshaller", false, contextClassLoader), Class.forName(
                                    "java.lang.Object", false, contextClassLoader));
        } catch (Throwable undeclared) {
            // A class that cannot be found makes construction fail, and the checked exception
            // escapes unwrapped.
            throw sneakyThrow(undeclared);
        }
    }

    public java.lang.String getIdentifier() {
        return "dca414ef61dc8b8f84748b7529f4c4f564502c1e";
    }

    public java.lang.Object get() {
        return this;
    }

    public MessageMarshaller create(CreationalContext context) {
        CreationalContextImpl creationalContext = new CreationalContextImpl((Contextual) this);
        // The provider hands back a client proxy, and arc_contextualInstance unwraps it so that
        // dmnModelMarshaller runs on the underlying ProtostreamProducer instance.
        return ((ProtostreamProducer) ((ClientProxy) ((InjectableReferenceProvider) declaringProviderSupplier.get())
                .get((CreationalContext) creationalContext)).arc_contextualInstance()).dmnModelMarshaller();
    }

    public MessageMarshaller get(CreationalContext context) {
        MessageMarshaller marshaller = this.create(context);
        // The cast requires an ArC CreationalContextImpl. If that context already holds dependent
        // instances, the marshaller is recorded as another one so it is destroyed along with its
        // parent. Both branches return the same object.
        if (!((CreationalContextImpl) context).hasDependentInstances()) {
            return marshaller;
        } else {
            CreationalContextImpl.addDependencyToParent((InjectableBean) this, marshaller, context);
            return marshaller;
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
                    // Any InjectableBean reporting this identifier counts as equal, even if it is
                    // a different object. Null and objects that are not beans never do.
                    return "dca414ef61dc8b8f84748b7529f4c4f564502c1e"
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
        return 1952924380;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as RuntimeException at the call site. A checked
        // throwable therefore passes without a throws clause, and the return type lets callers
        // write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
