package org.kie.kogito.trusty.storage.infinispan;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.inject.Produces;
import javax.inject.Inject;

import org.infinispan.protostream.FileDescriptorSource;
import org.infinispan.protostream.MessageMarshaller;

/**
 * Produces the ProtoStream marshallers of the stored values and the schemas that describe them, which the
 * Infinispan client registers.
 */
@ApplicationScoped
public class ProtostreamProducer {

    @Inject
    ObjectMapper mapper;

    @Produces
    MessageMarshaller decisionMarshaller() {
        return new DecisionMarshaller(mapper);
    }

    @Produces
    MessageMarshaller dmnModelMarshaller() {
        return new DMNModelWithMetadataMarshaller(mapper);
    }

    @Produces
    MessageMarshaller explainabilityResultMarshaller() {
        return new LIMEExplainabilityResultMarshaller(mapper);
    }

    @Produces
    MessageMarshaller counterfactualMarshaller() {
        return new CounterfactualExplainabilityRequestMarshaller(mapper);
    }

    @Produces
    MessageMarshaller counterfactualResultMarshaller() {
        return new CounterfactualExplainabilityResultMarshaller(mapper);
    }

    /**
     * The two schemas, under the names that the Infinispan client gives the proto files it finds in META-INF.
     */
    @Produces
    FileDescriptorSource kogitoTypesDescriptor() throws IOException {
        FileDescriptorSource source = new FileDescriptorSource();
        for (String name : List.of("decision.proto", "explanation.proto")) {
            try (InputStream proto = getClass().getResourceAsStream("/META-INF/" + name)) {
                source.addProtoFile(name, proto);
            }
        }
        return source;
    }
}
