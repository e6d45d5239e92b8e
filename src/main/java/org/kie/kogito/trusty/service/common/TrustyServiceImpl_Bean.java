/*
 * Registers TrustyServiceImpl as an application-scoped bean and builds it through its
 * five-argument constructor. Three dependency suppliers are passed in as they are. The two config
 * values, the explainability enabled flag and the counterfactual maximum running time, are instead
 * wrapped in providers that know their @ConfigProperty qualifier and the constructor parameter
 * they fill. create resolves all five in parameter order, each under a child creational context,
 * and then calls the constructor. get returns a shared client proxy, so callers reach the real
 * instance only through it.
 */
package org.kie.kogito.trusty.service.common;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.arc.impl.Sets;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

import org.eclipse.microprofile.config.inject.ConfigProperty_Shared_AnnotationLiteral;
import org.kie.kogito.trusty.service.common.handlers.ExplainerServiceHandlerRegistry;
import org.kie.kogito.trusty.service.common.messaging.outgoing.ExplainabilityRequestProducer;
import org.kie.kogito.trusty.storage.common.TrustyStorageService;

public class TrustyServiceImpl_Bean implements InjectableBean, Supplier {

    private final Set types;

    private volatile TrustyServiceImpl_ClientProxy proxy;

    /**
     * Each supplier is numbered by the constructor parameter it serves: 1 is the enabled flag, 2
     * the request producer, 3 the storage service, 4 the handler registry and 5 the maximum
     * running time.
     */
    private final Supplier injectProviderSupplier5;

    private final Supplier injectProviderSupplier2;

    private final Supplier injectProviderSupplier1;

    private final Supplier injectProviderSupplier4;

    private final Supplier injectProviderSupplier3;

    private TrustyServiceImpl_ClientProxy proxy() {
        TrustyServiceImpl_ClientProxy proxy = this.proxy;
        if (proxy == null) {
            proxy = new TrustyServiceImpl_ClientProxy(this);
            this.proxy = proxy;
        }
        return proxy;
    }

    /**
     * The raw config suppliers come in here and are wrapped below; suppliers 2 to 4 are stored
     * unchanged.
     */
    public TrustyServiceImpl_Bean(Supplier explainabilityEnabledSupplier, Supplier injectProviderSupplier2, Supplier injectProviderSupplier3, Supplier injectProviderSupplier4, Supplier maxRunningTimeSupplier) {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            HashSet enabledQualifiers = new HashSet<>();
            // The literal carries a default value and a property name;
            // trusty.explainability.enabled uses the MicroProfile unconfigured-value marker, so it
            // has no explicit default.
            ConfigProperty_Shared_AnnotationLiteral enabledQualifier = new ConfigProperty_Shared_AnnotationLiteral("org.eclipse.microprofile.config.configproperty.unconfigureddvalue", "trusty.explainability.enabled");
            enabledQualifiers.add(enabledQualifier);
            // The qualifier set and the annotation set are built as separate sets holding equal
            // literals, one for qualifier matching and one describing the annotations on the
            // injection point.
            HashSet enabledAnnotations = new HashSet<>();
            ConfigProperty_Shared_AnnotationLiteral enabledAnnotation = new ConfigProperty_Shared_AnnotationLiteral("org.eclipse.microprofile.config.configproperty.unconfigureddvalue", "trusty.explainability.enabled");
            enabledAnnotations.add(enabledAnnotation);
            // Index 0 marks the Boolean as the first parameter of the constructor found with this
            // exact parameter list, so the provider can report where the value is injected.
            CurrentInjectionPointProvider enabledProvider = new CurrentInjectionPointProvider<>(this, explainabilityEnabledSupplier, Class.forName("java.lang.Boolean", false, classLoader), (Set) enabledQualifiers, (Set) enabledAnnotations,
                    Reflections.findConstructor(TrustyServiceImpl.class, new Class[] { Boolean.class, ExplainabilityRequestProducer.class, TrustyStorageService.class, ExplainerServiceHandlerRegistry.class, Long.class }), 0);
            // FixedValueSupplier makes every get() on supplier 1 return this same provider object.
            this.injectProviderSupplier1 = (Supplier) new FixedValueSupplier<>(enabledProvider);
            this.injectProviderSupplier2 = injectProviderSupplier2;
            this.injectProviderSupplier3 = injectProviderSupplier3;
            this.injectProviderSupplier4 = injectProviderSupplier4;
            HashSet maxRunningTimeQualifiers = new HashSet<>();
            // Unlike the enabled flag, this property has "60" as its default, used when
            // trusty.explainability.counterfactuals.maxRunningTimeSeconds is not configured.
            ConfigProperty_Shared_AnnotationLiteral maxRunningTimeQualifier = new ConfigProperty_Shared_AnnotationLiteral("60", "trusty.explainability.counterfactuals.maxRunningTimeSeconds");
            maxRunningTimeQualifiers.add(maxRunningTimeQualifier);
            HashSet maxRunningTimeAnnotations = new HashSet<>();
            ConfigProperty_Shared_AnnotationLiteral maxRunningTimeAnnotation = new ConfigProperty_Shared_AnnotationLiteral("60", "trusty.explainability.counterfactuals.maxRunningTimeSeconds");
            maxRunningTimeAnnotations.add(maxRunningTimeAnnotation);
            // Index 4 is the final Long parameter of the same constructor.
            CurrentInjectionPointProvider maxRunningTimeProvider = new CurrentInjectionPointProvider<>(this, maxRunningTimeSupplier, Class.forName("java.lang.Long", false, classLoader), (Set) maxRunningTimeQualifiers, (Set) maxRunningTimeAnnotations,
                    Reflections.findConstructor(TrustyServiceImpl.class, new Class[] { Boolean.class, ExplainabilityRequestProducer.class, TrustyStorageService.class, ExplainerServiceHandlerRegistry.class, Long.class }), 4);
            this.injectProviderSupplier5 = (Supplier) new FixedValueSupplier<>(maxRunningTimeProvider);
            // These are the types the bean can be injected as: the TrustyService interface, the
            // implementation class and Object.
            this.types = Sets
                    .of(new Object[] { Class.forName("org.kie.kogito.trusty.service.common.TrustyService", false, classLoader), Class.forName("org.kie.kogito.trusty.service.common.TrustyServiceImpl", false, classLoader),
                        Class.forName("java.lang.Object", false, classLoader) });
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public String getIdentifier() {
        return "9f6ed010bcb37969588c08caa4f8349344ec51cb";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public TrustyServiceImpl create(CreationalContext creationalContext) {
        // Dependencies are resolved strictly in constructor order, from supplier 1 to supplier 5.
        // An exception from any provider stops creation before the constructor runs.
        Object enabledProvider = injectProviderSupplier1.get();
        // Each dependency gets its own child of the caller's context, so objects it depends on are
        // tracked with this bean's instance.
        CreationalContextImpl enabledContext = CreationalContextImpl.child((InjectableReferenceProvider) enabledProvider, creationalContext);
        Object explainabilityEnabled = ((InjectableReferenceProvider) enabledProvider).get((CreationalContext) enabledContext);
        Object producerProvider = injectProviderSupplier2.get();
        CreationalContextImpl producerContext = CreationalContextImpl.child((InjectableReferenceProvider) producerProvider, creationalContext);
        Object producer = ((InjectableReferenceProvider) producerProvider).get((CreationalContext) producerContext);
        Object storageProvider = injectProviderSupplier3.get();
        CreationalContextImpl storageContext = CreationalContextImpl.child((InjectableReferenceProvider) storageProvider, creationalContext);
        Object storageService = ((InjectableReferenceProvider) storageProvider).get((CreationalContext) storageContext);
        Object registryProvider = injectProviderSupplier4.get();
        CreationalContextImpl registryContext = CreationalContextImpl.child((InjectableReferenceProvider) registryProvider, creationalContext);
        Object registry = ((InjectableReferenceProvider) registryProvider).get((CreationalContext) registryContext);
        Object maxRunningTimeProvider = injectProviderSupplier5.get();
        CreationalContextImpl maxRunningTimeContext = CreationalContextImpl.child((InjectableReferenceProvider) maxRunningTimeProvider, creationalContext);
        Object maxRunningTime = ((InjectableReferenceProvider) maxRunningTimeProvider).get((CreationalContext) maxRunningTimeContext);
        // The Object values are cast to the constructor's parameter types; for example, the
        // maximum running time falls back to its default and reaches the constructor as a Long of
        // 60.
        return new TrustyServiceImpl((Boolean) explainabilityEnabled, (ExplainabilityRequestProducer) producer, (TrustyStorageService) storageService, (ExplainerServiceHandlerRegistry) registry, (Long) maxRunningTime);
    }

    @Override
    public TrustyServiceImpl get(CreationalContext creationalContext) {
        // Hands out the one cached proxy; the real TrustyServiceImpl is made by create when the
        // context first needs it.
        return (TrustyServiceImpl) proxy();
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
        return TrustyServiceImpl.class;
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
            // Equality depends only on the identifier, so two bean objects that report it are
            // treated as the same bean.
            return "9f6ed010bcb37969588c08caa4f8349344ec51cb".equals(((InjectableBean) obj).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return -1599010645;
    }

    /**
     * Throws t unchanged; because T is inferred as RuntimeException, the constructor can pass on
     * checked ClassNotFoundException without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
