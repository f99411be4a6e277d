/*
 * Makes InitRule load its group from the "linkage_rule" node type.
 */
package com.jalnerix.product.transfer.domain.rule;

public class LinkageRule extends InitRule {

    @Override
    String getRuleType() {
        return "linkage_rule";
    }
    
}
