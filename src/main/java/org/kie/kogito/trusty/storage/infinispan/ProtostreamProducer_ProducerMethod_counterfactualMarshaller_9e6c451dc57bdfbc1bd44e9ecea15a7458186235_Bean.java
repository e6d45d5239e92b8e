/*
 * Describes to ArC the MessageMarshaller that ProtostreamProducer.counterfactualMarshaller()
 * makes; it is injectable as BaseMarshaller<T>, MessageMarshaller or Object. Each create reaches
 * the declaring ProtostreamProducer bean through declaringProviderSupplier, takes its client
 * proxy, unwraps it to the real producer and calls the producer method, so each call yields
 * whatever that method returns. get registers the result with the caller's context only when that
 * context already tracks dependent instances.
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
 * Bean for the {@link ProtostreamProducer#counterfactualMarshaller()} producer method.
 */
public class ProtostreamProducer_ProducerMethod_counterfactualMarshaller_9e6c451dc57bdfbc1bd44e9ecea15a7458186235_Bean implements InjectableBean<MessageMarshaller>, Supplier {

  /**
   * Must yield an object that is both an InjectableReferenceProvider of ProtostreamProducer, for
   * create, and an InjectableBean, for getDeclaringBean.
   */
  private final Supplier declaringProviderSupplier;
  private final Set<Type> types;

  @Override
  public String getIdentifier() {
    return "3dbf531da24155c4120a9e9941e46845bac9005e";
  }

  public ProtostreamProducer_ProducerMethod_counterfactualMarshaller_9e6c451dc57bdfbc1bd44e9ecea15a7458186235_Bean(Supplier declaringProviderSupplier) {
    try {
      ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
      this.declaringProviderSupplier = declaringProviderSupplier;
      // The BaseMarshaller entry is parameterized by a type variable T bounded by Object, which
      // matches MessageMarshaller's generic supertype, so injection points typed either way can
      // resolve here.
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
      // Rethrows any failure to load one of these types unwrapped, checked or not.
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
    // The context is built on this bean rather than on the caller's creationalContext, which
    // create does not use.
    CreationalContextImpl<ProtostreamProducer> ctx = new CreationalContextImpl(this);
    // The provider returns a ClientProxy, and arc_contextualInstance gives the underlying producer
    // so the method runs on the real instance.
    return ((ProtostreamProducer) ((ClientProxy) provider.get(ctx)).arc_contextualInstance()).counterfactualMarshaller();
  }

  @Override
  public MessageMarshaller get(CreationalContext<MessageMarshaller> creationalContext) {
    MessageMarshaller instance = create(creationalContext);
    // The cast assumes ArC's own context type. When no dependents are recorded, the instance is
    // returned without being registered with the parent.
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
      // Equality is by identifier alone, so any InjectableBean reporting the same identifier
      // matches.
      return getIdentifier().equals(((InjectableBean<?>) obj).getIdentifier());
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return 553393015;
  }

  @Override
  public InjectableBean<?> getDeclaringBean() {
    // Casts the same supplier result that create uses as a provider.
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
