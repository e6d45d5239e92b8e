/*
 * Builds, at startup, the configurations of four reactive messaging methods and hands them to
 * SmallRyeReactiveMessagingRecorder.createContext, storing the result in the startup context under
 * "proxykey120". The deploy method names the build step and then runs deploy_0 with an Object
 * array of slots that holds every intermediate value. Three configurations describe subscriber
 * methods that each take a Message from an incoming channel. The fourth describes a publisher
 * method that feeds an outgoing channel. SyntheticBeansProcessor$initStatic1190120725 reads
 * "proxykey120" back, so this task has to run first for that lookup to see the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration;
import io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder;
import io.smallrye.reactive.messaging.MediatorConfiguration;
import io.smallrye.reactive.messaging.Shape;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.microprofile.reactive.messaging.Acknowledgment;

/**
 * StartupTask with no fields, so each deploy call builds every configuration and list afresh.
 */
public class SmallRyeReactiveMessagingProcessor$build1403496486 implements StartupTask {

    public SmallRyeReactiveMessagingProcessor$build1403496486() {

    }

    /**
     * Sets the build step name before any work, so the name is in place while deploy_0 runs.
     */
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeReactiveMessagingProcessor.build");
        // The array must be longer than the highest slot index written in deploy_0, which is 21; a
        // shorter array would make that write throw ArrayIndexOutOfBoundsException.
        deploy_0(context, new Object[22]);
    }

    /**
     * Fills slots in a fixed order: recorder, result list, each configuration with its parameter
     * array, the three extra lists, and then the createContext call that uses them all.
     */
    public void deploy_0(StartupContext context, Object[] slots) {
        // Class.forName can throw the checked ClassNotFoundException; the catch passes any
        // Throwable to sneakyThrow so this method needs no throws clause.
        try {
            {
                // The recorder is needed only at the end, for createContext.
                slots[0] = new SmallRyeReactiveMessagingRecorder();
                {
                    {
                        // The initial capacity of 4 matches the four configurations added below;
                        // it is only a sizing hint, and more entries would still fit.
                        slots[14] = new ArrayList(4);
                        {
                            // First configuration: a subscriber on the incoming channel
                            // "kogito-tracing-decision" whose method handleMessage takes a Message
                            // of String payload, returns a CompletionStage and acknowledges
                            // manually.
                            slots[3] = new QuarkusMediatorConfiguration();
                            {
                                {
                                    {
                                        // Each Class.forName call loads through the thread's
                                        // context class loader and initialises the class; if the
                                        // class cannot be found, the exception reaches sneakyThrow
                                        // and no context is stored.
                                        slots[2] = new Class[] { Class.forName("org.eclipse.microprofile.reactive.messaging.Message", true, Thread.currentThread().getContextClassLoader()) };
                                        {
                                            {
                                                {
                                                    ((Collection) ((QuarkusMediatorConfiguration) slots[3]).getIncoming()).add((CharSequence) "kogito-tracing-decision");
                                                    {
                                                        ((QuarkusMediatorConfiguration) slots[3]).setParameterTypes((Class[]) slots[2]);
                                                        ((QuarkusMediatorConfiguration) slots[3]).setShape(Shape.valueOf("SUBSCRIBER"));
                                                        ((QuarkusMediatorConfiguration) slots[3]).setProduction(MediatorConfiguration.Production.valueOf("NONE"));
                                                        ((QuarkusMediatorConfiguration) slots[3]).setIngestedPayloadType((Type) Class.forName("java.lang.String", true, Thread.currentThread().getContextClassLoader()));
                                                        ((QuarkusMediatorConfiguration) slots[3]).setMethodName("handleMessage");
                                                        ((QuarkusMediatorConfiguration) slots[3]).setConsumption(MediatorConfiguration.Consumption.valueOf("MESSAGE"));
                                                        ((QuarkusMediatorConfiguration) slots[3]).setUseBuilderTypes(false);
                                                        ((QuarkusMediatorConfiguration) slots[3]).setBlocking(false);
                                                        ((QuarkusMediatorConfiguration) slots[3]).setInvokerClass((Class) Class.forName("org.kie.kogito.trusty.service.common.messaging.incoming.TraceEventConsumer_SmallRyeMessagingInvoker_handleMessage_0a3202593771bc7690b17ee1bf6da29477fe226e", true, Thread.currentThread().getContextClassLoader()));
                                                        ((QuarkusMediatorConfiguration) slots[3]).setBlockingExecutionOrdered(false);
                                                        ((QuarkusMediatorConfiguration) slots[3]).setBeanId("a0c0f1303713ffd281f8a2d8a46c975c029b128d");
                                                        ((QuarkusMediatorConfiguration) slots[3]).setReturnType(Class.forName("java.util.concurrent.CompletionStage", true, Thread.currentThread().getContextClassLoader()));
                                                        ((QuarkusMediatorConfiguration) slots[3]).setAcknowledgment(Acknowledgment.Strategy.valueOf("MANUAL"));
                                                    }
                                                    // slots[4] refers to the same object as slots[3];
                                                    // the list is filled from slots[4] later, so any
                                                    // change made through either slot is seen in the
                                                    // list.
                                                    slots[4] = slots[3];
                                                }
                                            }
                                        }
                                        // Second configuration: the same subscriber settings as
                                        // the first, differing only in the channel
                                        // "trusty-explainability-result", the invoker class and
                                        // the bean id.
                                        slots[6] = new QuarkusMediatorConfiguration();
                                        {
                                            {
                                                // Each configuration gets its own parameter array,
                                                // so no two configurations share one array instance.
                                                slots[5] = new Class[] { Class.forName("org.eclipse.microprofile.reactive.messaging.Message", true, Thread.currentThread().getContextClassLoader()) };
                                                {
                                                    {
                                                        {
                                                            ((Collection) ((QuarkusMediatorConfiguration) slots[6]).getIncoming()).add((CharSequence) "trusty-explainability-result");
                                                            {
                                                                ((QuarkusMediatorConfiguration) slots[6]).setParameterTypes((Class[]) slots[5]);
                                                                ((QuarkusMediatorConfiguration) slots[6]).setShape(Shape.valueOf("SUBSCRIBER"));
                                                                ((QuarkusMediatorConfiguration) slots[6]).setProduction(MediatorConfiguration.Production.valueOf("NONE"));
                                                                ((QuarkusMediatorConfiguration) slots[6]).setIngestedPayloadType((Type) Class.forName("java.lang.String", true, Thread.currentThread().getContextClassLoader()));
                                                                ((QuarkusMediatorConfiguration) slots[6]).setMethodName("handleMessage");
                                                                ((QuarkusMediatorConfiguration) slots[6]).setConsumption(MediatorConfiguration.Consumption.valueOf("MESSAGE"));
                                                                ((QuarkusMediatorConfiguration) slots[6]).setUseBuilderTypes(false);
                                                                ((QuarkusMediatorConfiguration) slots[6]).setBlocking(false);
                                                                ((QuarkusMediatorConfiguration) slots[6]).setInvokerClass((Class) Class.forName("org.kie.kogito.trusty.service.common.messaging.incoming.ExplainabilityResultConsumer_SmallRyeMessagingInvoker_handleMessage_0a3202593771bc7690b17ee1bf6da29477fe226e", true, Thread.currentThread().getContextClassLoader()));
                                                                ((QuarkusMediatorConfiguration) slots[6]).setBlockingExecutionOrdered(false);
                                                                ((QuarkusMediatorConfiguration) slots[6]).setBeanId("3534b193c3c7138938692e04ced476afe3732ec4");
                                                                ((QuarkusMediatorConfiguration) slots[6]).setReturnType(Class.forName("java.util.concurrent.CompletionStage", true, Thread.currentThread().getContextClassLoader()));
                                                                ((QuarkusMediatorConfiguration) slots[6]).setAcknowledgment(Acknowledgment.Strategy.valueOf("MANUAL"));
                                                            }
                                                            // Alias of slots[6]; the list is later filled from
                                                            // this slot.
                                                            slots[7] = slots[6];
                                                        }
                                                    }
                                                }
                                                // Third configuration: again the subscriber
                                                // settings, this time for the channel
                                                // "kogito-tracing-model" with its own invoker class
                                                // and bean id.
                                                slots[9] = new QuarkusMediatorConfiguration();
                                                {
                                                    {
                                                        // One parameter, Message, as for the other
                                                        // subscribers.
                                                        slots[8] = new Class[] { Class.forName("org.eclipse.microprofile.reactive.messaging.Message", true, Thread.currentThread().getContextClassLoader()) };
                                                        {
                                                            {
                                                                {
                                                                    ((Collection) ((QuarkusMediatorConfiguration) slots[9]).getIncoming()).add((CharSequence) "kogito-tracing-model");
                                                                    {
                                                                        ((QuarkusMediatorConfiguration) slots[9]).setParameterTypes((Class[]) slots[8]);
                                                                        ((QuarkusMediatorConfiguration) slots[9]).setShape(Shape.valueOf("SUBSCRIBER"));
                                                                        ((QuarkusMediatorConfiguration) slots[9]).setProduction(MediatorConfiguration.Production.valueOf("NONE"));
                                                                        ((QuarkusMediatorConfiguration) slots[9]).setIngestedPayloadType((Type) Class.forName("java.lang.String", true, Thread.currentThread().getContextClassLoader()));
                                                                        ((QuarkusMediatorConfiguration) slots[9]).setMethodName("handleMessage");
                                                                        ((QuarkusMediatorConfiguration) slots[9]).setConsumption(MediatorConfiguration.Consumption.valueOf("MESSAGE"));
                                                                        ((QuarkusMediatorConfiguration) slots[9]).setUseBuilderTypes(false);
                                                                        ((QuarkusMediatorConfiguration) slots[9]).setBlocking(false);
                                                                        ((QuarkusMediatorConfiguration) slots[9]).setInvokerClass((Class) Class.forName("org.kie.kogito.trusty.service.common.messaging.incoming.ModelEventConsumer_SmallRyeMessagingInvoker_handleMessage_0a3202593771bc7690b17ee1bf6da29477fe226e", true, Thread.currentThread().getContextClassLoader()));
                                                                        ((QuarkusMediatorConfiguration) slots[9]).setBlockingExecutionOrdered(false);
                                                                        ((QuarkusMediatorConfiguration) slots[9]).setBeanId("87bc26cca917bdd58e7cd0c6d2287f576076307b");
                                                                        ((QuarkusMediatorConfiguration) slots[9]).setReturnType(Class.forName("java.util.concurrent.CompletionStage", true, Thread.currentThread().getContextClassLoader()));
                                                                        ((QuarkusMediatorConfiguration) slots[9]).setAcknowledgment(Acknowledgment.Strategy.valueOf("MANUAL"));
                                                                    }
                                                                    // Alias of slots[9]; the list is later filled from
                                                                    // this slot.
                                                                    slots[10] = slots[9];
                                                                }
                                                            }
                                                        }
                                                        {
                                                            {
                                                                {
                                                                    // Fourth configuration, unlike the others: it sets
                                                                    // an outgoing channel
                                                                    // "trusty-explainability-request" and no incoming
                                                                    // one, uses the PUBLISHER shape with
                                                                    // STREAM_OF_PAYLOAD production and NONE consumption,
                                                                    // returns a Publisher, acknowledges by
                                                                    // POST_PROCESSING, and sets no ingested payload
                                                                    // type.
                                                                    slots[12] = new QuarkusMediatorConfiguration();
                                                                    {
                                                                        {
                                                                            // An empty parameter array, because
                                                                            // getEventPublisher is recorded as taking no
                                                                            // arguments.
                                                                            slots[11] = new Class[0];
                                                                            {
                                                                                {
                                                                                    {
                                                                                        ((QuarkusMediatorConfiguration) slots[12]).setOutgoing((String) "trusty-explainability-request");
                                                                                        {
                                                                                            ((QuarkusMediatorConfiguration) slots[12]).setParameterTypes((Class[]) slots[11]);
                                                                                            ((QuarkusMediatorConfiguration) slots[12]).setShape(Shape.valueOf("PUBLISHER"));
                                                                                            ((QuarkusMediatorConfiguration) slots[12]).setProduction(MediatorConfiguration.Production.valueOf("STREAM_OF_PAYLOAD"));
                                                                                            ((QuarkusMediatorConfiguration) slots[12]).setMethodName("getEventPublisher");
                                                                                            ((QuarkusMediatorConfiguration) slots[12]).setConsumption(MediatorConfiguration.Consumption.valueOf("NONE"));
                                                                                            ((QuarkusMediatorConfiguration) slots[12]).setUseBuilderTypes(false);
                                                                                            ((QuarkusMediatorConfiguration) slots[12]).setBlocking(false);
                                                                                            ((QuarkusMediatorConfiguration) slots[12]).setInvokerClass((Class) Class.forName("org.kie.kogito.trusty.service.common.messaging.outgoing.ExplainabilityRequestProducer_SmallRyeMessagingInvoker_getEventPublisher_900018c9df90a8fd0913296f1e6ec84b55d4844e", true, Thread.currentThread().getContextClassLoader()));
                                                                                            ((QuarkusMediatorConfiguration) slots[12]).setBlockingExecutionOrdered(false);
                                                                                            ((QuarkusMediatorConfiguration) slots[12]).setBeanId("5f7226188a0ab485cf6c7173e969c9ecff5f85f3");
                                                                                            ((QuarkusMediatorConfiguration) slots[12]).setReturnType(Class.forName("org.reactivestreams.Publisher", true, Thread.currentThread().getContextClassLoader()));
                                                                                            ((QuarkusMediatorConfiguration) slots[12]).setAcknowledgment(Acknowledgment.Strategy.valueOf("POST_PROCESSING"));
                                                                                        }
                                                                                        // Alias of slots[12]; the list is later filled from
                                                                                        // this slot.
                                                                                        slots[13] = slots[12];
                                                                                    }
                                                                                }
                                                                            }
                                                                            {
                                                                                {
                                                                                    {
                                                                                        {
                                                                                            ((Collection) slots[14]).add((Object) ((QuarkusMediatorConfiguration) slots[4]));
                                                                                            ((Collection) slots[14]).add((Object) ((QuarkusMediatorConfiguration) slots[7]));
                                                                                            ((Collection) slots[14]).add((Object) ((QuarkusMediatorConfiguration) slots[10]));
                                                                                            ((Collection) slots[14]).add((Object) ((QuarkusMediatorConfiguration) slots[13]));
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                        // slots[15] refers to the same list, now holding
                                                                        // four entries in the order decision, explainability
                                                                        // result, model, explainability request; this is the
                                                                        // first argument to createContext.
                                                                        slots[15] = slots[14];
                                                                    }
                                                                }
                                                                // Each of the three further arguments to
                                                                // createContext is a new, empty list, so none of
                                                                // them shares storage with another; the cast in the
                                                                // next line keeps the same object.
                                                                slots[16] = new ArrayList();
                                                                slots[17] = (List) slots[16];
                                                                // Second empty list, paired with slots[19].
                                                                slots[18] = new ArrayList();
                                                                slots[19] = (List) slots[18];
                                                                // Third empty list, paired with slots[21].
                                                                slots[20] = new ArrayList();
                                                                slots[21] = (List) slots[20];
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Arguments, in order: the four configurations, then the three empty lists; the
            // returned context is stored under "proxykey120" for the static synthetic bean step.
            context.putValue("proxykey120", ((SmallRyeReactiveMessagingRecorder) slots[0]).createContext((List) slots[15], (List) slots[17], (List) slots[19], (List) slots[21]));
        } catch (Throwable undeclared$) {
            // sneakyThrow never returns; writing throw here lets Java's flow rules treat the catch
            // block as ending abruptly.
            throw sneakyThrow(undeclared$);
        }
    }

    /**
     * The cast to T is unchecked and erased, so the original Throwable, checked or not, is
     * rethrown unchanged and not wrapped; the RuntimeException return type is never actually
     * produced.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable exn) throws T {
        throw (T) exn;
    }
}
