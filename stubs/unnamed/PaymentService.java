package unnamed;

/**
 * A stand-in for the outside payment service, which is not part of this program: it always answers
 * unpaid. Only a test's own call to answerPaid() makes it answer paid; no code of the game calls it.
 */
public final class PaymentService
{
	private static boolean paid;

	/** Asks for the purchase of the full version; true when it is paid. */
	public static boolean buy()
	{
		return paid;
	}

	/** For tests only: the answers from now on are paid. */
	public static void answerPaid()
	{
		paid = true;
	}
}
