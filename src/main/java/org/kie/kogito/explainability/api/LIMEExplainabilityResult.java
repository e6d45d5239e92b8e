package org.kie.kogito.explainability.api;

import java.util.Map;

/**
 * A LIME explanation: for each outcome name, the saliency score of each input name.
 */
public class LIMEExplainabilityResult extends BaseExplainabilityResult {

    private Map<String, Map<String, Double>> saliencies;

    public Map<String, Map<String, Double>> getSaliencies() {
        return saliencies;
    }
}
