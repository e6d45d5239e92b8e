/*
 * Describes to ArC the MessageMarshaller returned by
 * ProtostreamProducer.counterfactualResultMarshaller(), exposed as BaseMarshaller<T>,
 * MessageMarshaller and Object. create asks the declaring producer bean, through
 * declaringProviderSupplier, for its client proxy, unwraps it and calls the producer method on the
 * real instance, so each call returns whatever that method returns. get passes the new marshaller
 * back and ties it to the caller's context only if that context already holds dependent instances.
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
 * Bean for the {@link ProtostreamProducer#counterfactualResultMarshaller()} producer method.
 */
public class ProtostreamProducer_ProducerMethod_counterfactualResultMarshaller_c0c9d37a05b13c8ed5852c1e7a85fb899675a3a4_Bean implements InjectableBean<MessageMarshaller>, Supplier {

  /**
   * The supplier's result serves twice: create uses it as the InjectableReferenceProvider of
   * ProtostreamProducer, and getDeclaringBean uses it as the InjectableBean.
   */
  private final Supplier declaringProviderSupplier;
  private final Set<Type> types;

  @Override
  public String getIdentifier() {
    return "41878f46e9a6840e26fb9c058497a645843280d6";
  }

  public ProtostreamProducer_ProducerMethod_counterfactualResultMarshaller_c0c9d37a05b13c8ed5852c1e7a85fb899675a3a4_Bean(Supplier declaringProviderSupplier) {
    try {
      ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
      this.declaringProviderSupplier = declaringProviderSupplier;
      // The type variable T, bounded by Object, mirrors MessageMarshaller's generic supertype
      // BaseMarshaller, so an injection point of either type can match this bean.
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
      // The type set is built once here and returned as is by getTypes.
      this.types = Sets.of(types);
    }
    catch (Throwable t) {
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
    // This fresh context belongs to this bean. The creationalContext passed to create plays no
    // part in reaching the producer.
    CreationalContextImpl<ProtostreamProducer> ctx = new CreationalContextImpl(this);
    // Unwrapping the ClientProxy lets the producer method run on the contextual producer instance
    // rather than through the proxy.
    return ((ProtostreamProducer) ((ClientProxy) provider.get(ctx)).arc_contextualInstance()).counterfactualResultMarshaller();
  }

  @Override
  public MessageMarshaller get(CreationalContext<MessageMarshaller> creationalContext) {
    MessageMarshaller instance = create(creationalContext);
    // The argument is cast to CreationalContextImpl. With no dependent instances recorded, the
    // marshaller is returned without registration.
    if (!((CreationalContextImpl<?>) creationalContext).hasDependentInstances()) {
      return instance;
    }
    // Records the new marshaller as a dependent of the parent context.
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
      return getIdentifier().equals(((InjectableBean<?>) obj).getIdentifier());
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // A fixed number for this class, so equal instances of it always hash alike.
    return -985059894;
  }

  @Override
  public InjectableBean<?> getDeclaringBean() {
    // The supplier's result is cast to InjectableBean; it is the same object that create casts to
    // a provider.
    return (InjectableBean<?>) declaringProviderSupplier.get();
  }

  @Override
  public Kind getKind() {
    return Kind.PRODUCER_METHOD;
  }
  
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T)t;
  }
}
