/*
 * Package-private class that declares no fields or methods.
 */
package com.jallatro.pay;

final class PayConfig {
}
