/*
 * Turns XML payment responses into PaymentInfo objects with a pull parser. Both methods walk the
 * event stream once, copying the text of known elements into setters and building a tag trace that
 * is printed to standard output. parsePaymentResult reads the token response fields, and
 * parseBillInfo reads the bill query fields. Unknown elements add only their tag to the trace.
 */
package com.jallatro.pay.util2;

import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.jallatro.pay.model.PaymentInfo;

/**
 * 解析XML
 */
public final class PaymentXmlParser {

	/*** 支付token解析*/
	public static PaymentInfo parsePaymentResult(String xml) throws IOException, XmlPullParserException {

		PaymentInfo paymentInfo = new PaymentInfo();

		XmlPullParser xmlPullParser = Xml.newPullParser();
		// Parse errors reach the caller as XmlPullParserException or IOException, and no
		// PaymentInfo is returned then.
		xmlPullParser.setInput(new StringReader(xml));

		int eventType = xmlPullParser.getEventType();
		StringBuilder stringBuilder = new StringBuilder();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
				case XmlPullParser.END_DOCUMENT:
					break;
				case XmlPullParser.START_TAG: {
					String name = xmlPullParser.getName();
					stringBuilder.append("<" + name + ">");
					String nextText = "";
					if (name.equals("HasError")) {
						// nextText leaves the parser on the element's END_TAG, so the following
						// next() moves past it and the END_TAG branch never sees these elements.
						nextText = xmlPullParser.nextText();
						// Any text other than false, ignoring case, counts as an error: "False"
						// gives false, while "0" or an empty element gives true.
						paymentInfo.setHasError(!nextText.equalsIgnoreCase("false"));
					} else if (name.equals("Message")) {
						nextText = xmlPullParser.nextText();
						paymentInfo.setMessage(nextText);
					} else if (name.equals("token_id")) {
						nextText = xmlPullParser.nextText();
						paymentInfo.setTokenId(nextText);
					} else if (name.equals("AgentID")) {
						nextText = xmlPullParser.nextText();
						paymentInfo.setAgentId(nextText);
					} else if (name.equals("AgentBillID")) {
						nextText = xmlPullParser.nextText();
						paymentInfo.setBillNo(nextText);
					}
					stringBuilder.append(nextText);
					break;
				}
				case XmlPullParser.END_TAG:
					// End tags of elements not read through nextText are traced as <name/>.
					stringBuilder.append("<" + xmlPullParser.getName() + "/>");
					break;
				default:
					break;
			}
			eventType = xmlPullParser.next();
		}
		System.out.println(stringBuilder.toString());

		return paymentInfo;
	}

	/*** 订单查询结果解析*/
	private static PaymentInfo parseBillInfo(String xml) throws IOException, XmlPullParserException {

		PaymentInfo paymentInfo = new PaymentInfo();

		XmlPullParser xmlPullParser = Xml.newPullParser();
		xmlPullParser.setInput(new StringReader(xml));

		int eventType = xmlPullParser.getEventType();
		StringBuilder stringBuilder = new StringBuilder();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
				case XmlPullParser.END_DOCUMENT:
					break;
				case XmlPullParser.START_TAG: {
					String name = xmlPullParser.getName();
					stringBuilder.append("<" + name + ">");
					String nextText = "";
					if (name.equals("BillInfo")) {
						nextText = xmlPullParser.nextText();
						// setBillInfo also parses agent_bill_id and result.
						paymentInfo.setBillInfo(nextText);
					} else if (name.equals("Message")) {
						nextText = xmlPullParser.nextText();
						paymentInfo.setMessage(nextText);
					}
					stringBuilder.append(nextText);
					break;
				}
				case XmlPullParser.END_TAG:
					// Unlike the token parser, this one leaves end tags out of the trace.
					break;
				default:
					break;
			}
			eventType = xmlPullParser.next();
		}
		System.out.println(stringBuilder.toString());

		return paymentInfo;
	}
}
