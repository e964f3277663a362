package com.app.expression;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * 四则运算表达式（数字、+ - * /、括号、正负号）的解析。
 * parse 把表达式转成后缀式，留给同一线程随后调用的 {@link ExpressionEvaluator#evaluate()} 计算；
 * 表达式有错时错误也一并留下，由 evaluate 抛出。
 */
public class ExpressionParser {

	static final ThreadLocal<Parsed> LAST = new ThreadLocal<Parsed>();

	/** 解析结果：后缀式，或者解析错误 */
	static class Parsed {
		final List<Object> postfix;
		final RuntimeException error;

		Parsed(List<Object> postfix, RuntimeException error) {
			this.postfix = postfix;
			this.error = error;
		}
	}

	private final String text;

	private int pos;

	private final List<Object> out = new ArrayList<Object>();

	private ExpressionParser(String text) {
		this.text = text;
	}

	public static void parse(Reader reader) {
		try {
			StringBuilder sb = new StringBuilder();
			char[] buffer = new char[256];
			int n;
			while ((n = reader.read(buffer)) != -1) {
				sb.append(buffer, 0, n);
			}
			ExpressionParser parser = new ExpressionParser(sb.toString());
			parser.parseExpression();
			parser.skipSpaces();
			if (parser.pos != parser.text.length()) {
				throw parser.error("多余的字符");
			}
			LAST.set(new Parsed(parser.out, null));
		} catch (IOException e) {
			LAST.set(new Parsed(null, new IllegalArgumentException(e)));
		} catch (RuntimeException e) {
			LAST.set(new Parsed(null, e));
		}
	}

	// expression := term (('+'|'-') term)*
	private void parseExpression() {
		parseTerm();
		while (true) {
			skipSpaces();
			if (peek('+') || peek('-')) {
				char op = text.charAt(pos++);
				parseTerm();
				out.add(Character.valueOf(op));
			} else {
				return;
			}
		}
	}

	// term := factor (('*'|'/') factor)*
	private void parseTerm() {
		parseFactor();
		while (true) {
			skipSpaces();
			if (peek('*') || peek('/')) {
				char op = text.charAt(pos++);
				parseFactor();
				out.add(Character.valueOf(op));
			} else {
				return;
			}
		}
	}

	// factor := ('+'|'-') factor | '(' expression ')' | number
	private void parseFactor() {
		skipSpaces();
		if (peek('+')) {
			pos++;
			parseFactor();
		} else if (peek('-')) {
			pos++;
			parseFactor();
			out.add(ExpressionEvaluator.NEGATE);
		} else if (peek('(')) {
			pos++;
			parseExpression();
			skipSpaces();
			if (!peek(')')) {
				throw error("缺少右括号");
			}
			pos++;
		} else {
			parseNumber();
		}
	}

	private void parseNumber() {
		int start = pos;
		while (pos < text.length()) {
			char c = text.charAt(pos);
			boolean exponentSign = (c == '+' || c == '-') && pos > start
					&& (text.charAt(pos - 1) == 'E' || text.charAt(pos - 1) == 'e');
			if (Character.isDigit(c) || c == '.' || c == 'E' || c == 'e' || exponentSign) {
				pos++;
			} else {
				break;
			}
		}
		if (start == pos) {
			throw error("缺少数字");
		}
		try {
			out.add(Double.valueOf(text.substring(start, pos)));
		} catch (NumberFormatException e) {
			throw error("数字格式错误");
		}
	}

	private boolean peek(char c) {
		return pos < text.length() && text.charAt(pos) == c;
	}

	private void skipSpaces() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
			pos++;
		}
	}

	private IllegalArgumentException error(String reason) {
		return new IllegalArgumentException(reason + "：" + text + " @" + pos);
	}
}
