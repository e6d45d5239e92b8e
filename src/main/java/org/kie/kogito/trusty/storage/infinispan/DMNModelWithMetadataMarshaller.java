/*
 * Stores a model under the proto message named after DMNModelWithMetadata. It writes the mapper's
 * JSON of the whole object into rawObject and reads it back the same way, so any field the mapper
 * handles survives the round trip without a proto change.
 */
package org.kie.kogito.trusty.storage.infinispan;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.infinispan.protostream.MessageMarshaller;
import org.kie.kogito.trusty.storage.api.model.DMNModelWithMetadata;

/**
 * Persists a model as its full JSON in rawObject, its only field.
 */
public class DMNModelWithMetadataMarshaller extends AbstractModelMarshaller<DMNModelWithMetadata> {

    public DMNModelWithMetadataMarshaller(ObjectMapper mapper) {
        super(mapper, DMNModelWithMetadata.class);
    }

    @Override
    public DMNModelWithMetadata readFrom(MessageMarshaller.ProtoStreamReader reader) throws IOException {
        // The field name must match the one writeTo uses.
        return mapper.readValue(reader.readString("rawObject"), DMNModelWithMetadata.class);
    }

    @Override
    public void writeTo(MessageMarshaller.ProtoStreamWriter writer, DMNModelWithMetadata model) throws IOException {
        writer.writeString("rawObject", mapper.writeValueAsString(model));
    }
}
