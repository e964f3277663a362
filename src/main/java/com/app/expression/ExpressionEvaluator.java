package com.app.expression;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * 计算同一线程最近一次 {@link ExpressionParser#parse(java.io.Reader)} 解析出的表达式。
 */
public class ExpressionEvaluator {

	/** 后缀式里的取负运算 */
	static final Object NEGATE = new Object();

	public static double evaluate() {
		ExpressionParser.Parsed parsed = ExpressionParser.LAST.get();
		if (parsed == null) {
			throw new IllegalStateException("没有解析过的表达式");
		}
		if (parsed.error != null) {
			throw parsed.error;
		}
		Deque<Double> stack = new ArrayDeque<Double>();
		for (Object item : parsed.postfix) {
			if (item instanceof Double) {
				stack.push((Double) item);
			} else if (item == NEGATE) {
				stack.push(-stack.pop());
			} else {
				double right = stack.pop();
				double left = stack.pop();
				switch (((Character) item).charValue()) {
				case '+':
					stack.push(left + right);
					break;
				case '-':
					stack.push(left - right);
					break;
				case '*':
					stack.push(left * right);
					break;
				default:
					stack.push(left / right);
					break;
				}
			}
		}
		return stack.pop();
	}
}
