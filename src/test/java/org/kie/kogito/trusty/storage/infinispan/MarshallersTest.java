/*
 * Round-trips one sample value through each ProtoStream marshaller from ProtostreamProducer. Each
 * case pairs JSON to build the value with the id fields the marshaller must write beside
 * rawObject. The value is deserialized with Jackson, written as wrapped protobuf bytes, viewed as
 * canonical JSON to check the written fields, then read back. The whole value, nested parts
 * included, must travel inside rawObject.
 */
package org.kie.kogito.trusty.storage.infinispan;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;
import java.util.Map;

import org.infinispan.protostream.MessageMarshaller;
import org.infinispan.protostream.ProtobufUtil;
import org.infinispan.protostream.SerializationContext;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class MarshallersTest {

    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void eachValueTravelsWholeInRawObjectBesideItsIdFields() throws Exception {
        ProtostreamProducer producer = new ProtostreamProducer();
        producer.mapper = mapper;
        SerializationContext context = ProtobufUtil.newSerializationContext();
        // The descriptor is registered before the marshallers, since each marshaller's type name
        // must already be known to the context.
        context.registerProtoFiles(producer.kogitoTypesDescriptor());
        // Map iteration order is unspecified, which is harmless because each case is checked on
        // its own.
        Map<MessageMarshaller, String[]> cases = Map.of(
                producer.decisionMarshaller(), new String[] {
                        "{\"executionId\":\"e1\",\"executionTimestamp\":1700000000000,\"modelName\":\"m\",\"success\":true,"
                                + "\"inputs\":[{\"name\":\"age\",\"typeRef\":\"number\",\"value\":{\"years\":30}}]}",
                        "{\"executionId\":\"e1\",\"executionTimestamp\":1700000000000}" },
                producer.dmnModelMarshaller(), new String[] { "{\"name\":\"m\",\"namespace\":\"ns\",\"definition\":\"<dmn/>\"}", "{}" },
                producer.explainabilityResultMarshaller(), new String[] {
                        "{\"type\":\"lime\",\"executionId\":\"e1\",\"status\":\"SUCCEEDED\",\"saliencies\":{\"out\":{\"age\":0.5}}}",
                        "{\"executionId\":\"e1\"}" },
                producer.counterfactualMarshaller(), new String[] {
                        "{\"type\":\"counterfactual\",\"executionId\":\"e1\",\"counterfactualId\":\"c1\",\"maxRunningTimeSeconds\":60,"
                                + "\"searchDomains\":[{\"name\":\"age\",\"fixed\":true,\"lowerBound\":1.0,\"upperBound\":2.0}]}",
                        "{\"executionId\":\"e1\",\"counterfactualId\":\"c1\"}" },
                producer.counterfactualResultMarshaller(), new String[] {
                        "{\"type\":\"counterfactual\",\"executionId\":\"e1\",\"counterfactualId\":\"c1\",\"sequenceId\":3,\"stage\":\"FINAL\"}",
                        "{\"executionId\":\"e1\",\"counterfactualId\":\"c1\"}" });
        cases.keySet().forEach(context::registerMarshaller);

        for (Map.Entry<MessageMarshaller, String[]> c : cases.entrySet()) {
            Object value = mapper.readValue(c.getValue()[0], c.getKey().getJavaClass());
            // Wrapped bytes carry the type name, so fromWrappedByteArray below finds the
            // marshaller without being given a class.
            byte[] bytes = ProtobufUtil.toWrappedByteArray(context, value);

            ObjectNode written = (ObjectNode) mapper.readTree(ProtobufUtil.toCanonicalJSON(context, bytes));
            String rawObject = written.get("rawObject").asText();
            assertEquals(c.getKey().getTypeName(), written.get("_type").asText());
            // Removing _type and rawObject must leave exactly the expected id fields: executionId
            // and executionTimestamp for a decision, nothing at all for a model.
            assertEquals(mapper.readTree(c.getValue()[1]), written.without(List.of("_type", "rawObject")));
            // rawObject must be the full Jackson form of the value, e.g. the decision's nested
            // input value {"years":30}.
            assertEquals(mapper.writeValueAsString(value), rawObject);
            // Reading the bytes back must yield a value whose Jackson form is identical to what
            // was written.
            assertEquals(rawObject, mapper.writeValueAsString(ProtobufUtil.fromWrappedByteArray(context, bytes)));
        }
    }
}
