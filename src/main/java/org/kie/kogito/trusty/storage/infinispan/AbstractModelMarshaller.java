package org.kie.kogito.trusty.storage.infinispan;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.infinispan.protostream.MessageMarshaller;

/**
 * Base of the ProtoStream marshallers of the stored values: the message type of the proto files is named as the
 * Java class, and the whole value travels as JSON written by the mapper.
 */
public abstract class AbstractModelMarshaller<T> implements MessageMarshaller<T> {

    protected final ObjectMapper mapper;
    private final Class<T> javaClass;

    protected AbstractModelMarshaller(ObjectMapper mapper, Class<T> javaClass) {
        this.mapper = mapper;
        this.javaClass = javaClass;
    }

    @Override
    public Class<? extends T> getJavaClass() {
        return javaClass;
    }

    @Override
    public String getTypeName() {
        return javaClass.getName();
    }
}
