/**
 *  AddressUtil tells a network address (digits and dots, as 192.168.1.20,
 *  with an optional :port) from a host name.
 */
public class AddressUtil
{
    public static boolean isAddress(String text)
    {
        String host = text.trim();
        int colon = host.indexOf(':');
        if (colon >= 0) host = host.substring(0, colon);
        String[] parts = host.split("\\.", -1);
        if (parts.length != 4) return false;
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].length() == 0 || parts[i].length() > 3) return false;
            for (int j = 0; j < parts[i].length(); j++)
                if (!Character.isDigit(parts[i].charAt(j))) return false;
            if (Integer.parseInt(parts[i]) > 255) return false;
        }
        return true;
    }
}
