/*
 * Describes to ArC the application-scoped ProtostreamProducer, injectable as itself or as Object.
 * create instantiates it and fills its mapper field from the ObjectMapper provider that
 * injectProviderSupplier yields, while get returns one lazily made client proxy. The
 * producer-method beans in this package unwrap a ClientProxy of ProtostreamProducer from their
 * declaring provider, which matches what get here returns. get() with no arguments returns the
 * bean itself, so it can act as its own Supplier.
 */
package org.kie.kogito.trusty.storage.infinispan;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

/**
 * A {@link ApplicationScoped} bean.
 * 
 * @see ProtostreamProducer_ClientProxy
 */
public class ProtostreamProducer_Bean implements InjectableBean<ProtostreamProducer>, Supplier {

  private volatile ProtostreamProducer_ClientProxy proxy;
  private final Set<Type> types;
  /**
   * Yields the InjectableReferenceProvider for the ObjectMapper. It is consulted on each create,
   * not in the constructor.
   */
  private final Supplier injectProviderSupplier;
  
  @Override
  public String getIdentifier() {
    return "c316c18c00dca7e8aa34dc9f804468b82d179ec8";
  }
  
  private ProtostreamProducer_ClientProxy proxy() {
    // Reads the volatile field once so that the check and the return agree on one value.
    ProtostreamProducer_ClientProxy p = proxy;
    if (p == null) {
      p = new ProtostreamProducer_ClientProxy(this);
      proxy = p;
    }
    return p;
  }

  public ProtostreamProducer_Bean(Supplier injectProviderSupplier)  {
    try {
      ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
      this.injectProviderSupplier = injectProviderSupplier;
      Type[] types = new Type[] {
        Class.forName("org.kie.kogito.trusty.storage.infinispan.ProtostreamProducer", false, classLoader),
        Class.forName("java.lang.Object", false, classLoader)
      };
      this.types = Sets.of(types);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }
  
  @Override
  public Set<Type> getTypes() {
    return types;
  }

  @Override
  public Class<? extends Annotation> getScope() {
    return ApplicationScoped.class;
  }
  
  @Override
  public Class<?> getBeanClass() {
    return ProtostreamProducer.class;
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
      return getIdentifier().equals(((InjectableBean<?>) obj).getIdentifier());
    } else {
      return false;
    }
  }
  
  @Override
  public int hashCode() {
    return -342436852;
  }

  @Override
  public ProtostreamProducer create(CreationalContext<ProtostreamProducer> creationalContext) {
    try {
      // Built with the no-argument constructor; the mapper field is then set directly, so it must
      // be accessible from this package.
      ProtostreamProducer instance = new ProtostreamProducer();
      try {
        InjectableReferenceProvider provider = (InjectableReferenceProvider) injectProviderSupplier.get();
        // A child context ties any dependent objects made for the mapper to the producer's own
        // creational context.
        CreationalContextImpl childCtx = CreationalContextImpl.child(provider, creationalContext);
        Object mapperInstance = provider.get(childCtx);
        instance.mapper = (ObjectMapper) mapperInstance;
      } 
      catch (RuntimeException e) {
        // Wraps a failed lookup or cast with the name of the injection point; the outer catch then
        // passes this wrapper on unchanged.
        throw new RuntimeException("Error injecting com.fasterxml.jackson.databind.ObjectMapper org.kie.kogito.trusty.storage.infinispan.ProtostreamProducer.mapper", e);
      }
      return instance;
    }
    catch (Throwable t) {
      // Any other Throwable leaves unwrapped through rethrow, including checked ones.
      throw rethrow(t);
    }
  }

  @Override
  public Object get() {
    return this;
  }

  @Override
  public ProtostreamProducer get(CreationalContext<ProtostreamProducer> creationalContext) {
    // Hands out the client proxy. Code that needs the real producer unwraps it with
    // arc_contextualInstance, as the producer-method beans do.
    return proxy();
  }
  
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T)t;
  }
}
