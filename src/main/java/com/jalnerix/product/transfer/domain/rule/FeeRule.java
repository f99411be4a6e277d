/*
 * Makes InitRule load its group from the "fee_rule" node type.
 */
package com.jalnerix.product.transfer.domain.rule;

public class FeeRule extends InitRule {

    @Override
    String getRuleType() {
        return "fee_rule";
    }
    
}
