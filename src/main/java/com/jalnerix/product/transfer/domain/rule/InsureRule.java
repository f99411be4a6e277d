/*
 * Points InitRule at the "insure_rule" node type; its merge overload simply forwards to
 * InitRule.merge.
 */
package com.jalnerix.product.transfer.domain.rule;

public class InsureRule extends InitRule {

    @Override
    String getRuleType() {
        return "insure_rule";
    }
    
    public void merge(InsureRule insureRule){
        super.merge(insureRule);
    }
}
