/*
 * Describes to ArC the MessageMarshaller that ProtostreamProducer.decisionMarshaller() produces,
 * injectable as BaseMarshaller<T>, MessageMarshaller or Object. For each create it fetches the
 * declaring producer's client proxy through declaringProviderSupplier, unwraps it to the real
 * ProtostreamProducer and calls decisionMarshaller, so the result is whatever that method returns.
 * get hands the marshaller back and links it to the caller's context only when that context
 * already has dependents.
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

import javax.enterprise.context.spi.CreationalContext;

import org.infinispan.protostream.MessageMarshaller;

/**
 * Bean for the {@link ProtostreamProducer#decisionMarshaller()} producer method.
 */
public class ProtostreamProducer_ProducerMethod_decisionMarshaller_c1358da74a32350f9a1d391ac2a1043ba9371a8f_Bean implements InjectableBean<MessageMarshaller>, Supplier {

  /**
   * Supplies the declaring bean: create casts the result to an InjectableReferenceProvider of
   * ProtostreamProducer, and getDeclaringBean casts it to an InjectableBean, so it must be both.
   */
  private final Supplier declaringProviderSupplier;
  private final Set<Type> types;

  @Override
  public String getIdentifier() {
    return "4fa05462016604ade34cc5fb35d45cd0af908eef";
  }

  public ProtostreamProducer_ProducerMethod_decisionMarshaller_c1358da74a32350f9a1d391ac2a1043ba9371a8f_Bean(Supplier declaringProviderSupplier) {
    try {
      ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
      this.declaringProviderSupplier = declaringProviderSupplier;
      // BaseMarshaller appears with a type variable T bounded by Object, the generic form that
      // MessageMarshaller extends, so injection by either interface resolves to this bean.
      Type[] types = new Type[] {
            new ParameterizedTypeImpl(
              Class.forName("org.infinispan.protostream.BaseMarshaller", false, classLoader),
            new Type[] {
              new TypeVariableImpl("T", new Type[] {
              Class.forName("java.lang.Object", false, classLoader)
            })
          }),
          Class.forName("org.infinispan.protostream.MessageMarshaller", false, classLoader),
          Class.forName("java.lang.Object", false, classLoader)
      };
      this.types = Sets.of(types);
    }
    catch (Throwable t) {
      // A type that fails to load is rethrown as is, without a wrapper.
      throw rethrow(t);
    }
  }

  @Override
  public Object get() {
    return this;
  }

  @Override
  public MessageMarshaller create(CreationalContext<MessageMarshaller> creationalContext) {
    InjectableReferenceProvider<ProtostreamProducer> provider = (InjectableReferenceProvider<ProtostreamProducer>) declaringProviderSupplier.get();
    // Built on this bean itself; the caller's creationalContext is not passed to the producer
    // lookup.
    CreationalContextImpl<ProtostreamProducer> ctx = new CreationalContextImpl(this);
    // arc_contextualInstance takes the real producer out of the ClientProxy before
    // decisionMarshaller is called on it.
    return ((ProtostreamProducer) ((ClientProxy) provider.get(ctx)).arc_contextualInstance()).decisionMarshaller();
  }

  @Override
  public MessageMarshaller get(CreationalContext<MessageMarshaller> creationalContext) {
    MessageMarshaller instance = create(creationalContext);
    // The argument is treated as ArC's CreationalContextImpl. When it has no dependent instances,
    // the marshaller is returned without being added to it.
    if (!((CreationalContextImpl<?>) creationalContext).hasDependentInstances()) {
      return instance;
    }
    CreationalContextImpl.addDependencyToParent(this, instance, creationalContext);
    return instance;
  }

  @Override
  public boolean isSuppressed() {
    return false;
  }

  @Override
  public Class<?> getBeanClass() {
    return ProtostreamProducer.class;
  }

  @Override
  public Set<Type> getTypes() {
    return types;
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
      // Any InjectableBean with an identical identifier is considered equal.
      return getIdentifier().equals(((InjectableBean<?>) obj).getIdentifier());
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return -2142367419;
  }

  @Override
  public InjectableBean<?> getDeclaringBean() {
    return (InjectableBean<?>) declaringProviderSupplier.get();
  }

  @Override
  public Kind getKind() {
    // Marks this bean as coming from a producer method rather than from a class.
    return Kind.PRODUCER_METHOD;
  }
  
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T)t;
  }
}
