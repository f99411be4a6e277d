package com.jalnerix.spring;

import com.jalnerix.msg.Return;
import com.jalnerix.msg.ReturnMsg;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.stereotype.Component;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * Runs each call from outside into a service bean in one transaction: it is rolled back when the call
 * throws, or when its reply failed or carries warnings while its autoRollback is true, else committed.
 * A service called from another service joins the caller's transaction and leaves the decision to it.
 */
@Aspect
@Component
public class ServiceTransaction {

	private final PlatformTransactionManager transactionManager;

	public ServiceTransaction(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
	}

	@Around("within(com.jalnerix..service..*)")
	public Object inTransaction(ProceedingJoinPoint call) throws Throwable {
		// Inside an active transaction the call only joins it; this advice neither commits nor
		// rolls back, so an inner failed reply decides nothing.
		if (TransactionSynchronizationManager.isActualTransactionActive())
			return call.proceed();
		// Default definition: REQUIRED propagation and the default isolation level.
		TransactionStatus status = transactionManager.getTransaction(TransactionDefinition.withDefaults());
		Object reply;
		try {
			reply = call.proceed();
		} catch (Throwable e) {
			// Checked exceptions roll back too, unlike the default rule of @Transactional.
			transactionManager.rollback(status);
			throw e;
		}
		// A reply that is neither Return nor ReturnMsg, including null, always commits.
		ReturnMsg msg = reply instanceof Return ? ((Return) reply).msg() : reply instanceof ReturnMsg ? (ReturnMsg) reply : null;
		// Warnings alone roll back only when autoRollback is set.
		if (msg != null && msg.isAutoRollback() && (!msg.isSuccessflag() || !msg.getWarnMsgList().isEmpty()))
			transactionManager.rollback(status);
		else
			transactionManager.commit(status);
		return reply;
	}
}
