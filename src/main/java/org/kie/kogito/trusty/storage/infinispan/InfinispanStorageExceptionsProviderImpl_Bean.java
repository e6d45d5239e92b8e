/*
 * Describes to the Quarkus ArC container an application-scoped
 * InfinispanStorageExceptionsProviderImpl that can be injected as StorageExceptionsProvider, as
 * Object or as itself. The constructor resolves those types once. create builds the real instance
 * with its no-argument constructor, while get hands out a single, lazily made client proxy
 * instead. Equality between bean descriptions rests on getIdentifier.
 */
package org.kie.kogito.trusty.storage.infinispan;

import io.quarkus.arc.InjectableBean;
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
 * @see InfinispanStorageExceptionsProviderImpl_ClientProxy
 */
public class InfinispanStorageExceptionsProviderImpl_Bean implements InjectableBean<InfinispanStorageExceptionsProviderImpl>, Supplier {

  /**
   * Holds the client proxy, which proxy() makes on first request; the field is volatile so a proxy
   * written by one thread is visible to others.
   */
  private volatile InfinispanStorageExceptionsProviderImpl_ClientProxy proxy;
  private final Set<Type> types;
  
  @Override
  public String getIdentifier() {
    return "23068232df5295fb71604f4114aa0e1891a1b25f";
  }
  
  private InfinispanStorageExceptionsProviderImpl_ClientProxy proxy() {
    // Reads the field once into a local so that the null check and the return see the same value.
    InfinispanStorageExceptionsProviderImpl_ClientProxy p = proxy;
    if (p == null) {
      p = new InfinispanStorageExceptionsProviderImpl_ClientProxy(this);
      proxy = p;
    }
    return p;
  }

  public InfinispanStorageExceptionsProviderImpl_Bean()  {
    try {
      ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
      // Class.forName with initialize set to false loads these types without running their static
      // initializers, and a class that cannot be found lands in the catch below.
      Type[] types = new Type[] {
        Class.forName("org.kie.kogito.trusty.storage.api.StorageExceptionsProvider", false, classLoader),
        Class.forName("java.lang.Object", false, classLoader),
        Class.forName("org.kie.kogito.trusty.storage.infinispan.InfinispanStorageExceptionsProviderImpl", false, classLoader)
      };
      this.types = Sets.of(types);
    }
    catch (Throwable t) {
      // rethrow throws the original Throwable without wrapping it. Its type parameter lets even a
      // checked ClassNotFoundException leave a constructor that declares no exceptions.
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
    return InfinispanStorageExceptionsProviderImpl.class;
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
      // Any InjectableBean with the same identifier counts as equal, whatever its class.
      return getIdentifier().equals(((InjectableBean<?>) obj).getIdentifier());
    } else {
      return false;
    }
  }
  
  @Override
  public int hashCode() {
    // A fixed value for this class, so equal instances of it share a hash.
    return 1742693922;
  }

  @Override
  public InfinispanStorageExceptionsProviderImpl create(CreationalContext<InfinispanStorageExceptionsProviderImpl> creationalContext) {
    InfinispanStorageExceptionsProviderImpl instance = new InfinispanStorageExceptionsProviderImpl();
    return instance;
  }

  @Override
  public Object get() {
    return this;
  }

  @Override
  public InfinispanStorageExceptionsProviderImpl get(CreationalContext<InfinispanStorageExceptionsProviderImpl> creationalContext) {
    // Callers receive the proxy, not the instance that create builds, and the CreationalContext
    // argument is not used.
    return proxy();
  }
  
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T)t;
  }
}
