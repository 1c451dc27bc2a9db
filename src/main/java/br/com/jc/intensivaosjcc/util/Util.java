package br.com.jc.intensivaosjcc.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import br.com.jc.intensivaosjcc.model.ws.BaseResponse;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

import retrofit2.Response;

/**
 * Helpers shared by the screens: validation patterns, the input mask, date conversion and the
 * server's error text.
 */
public class Util {

    public static final Pattern VALID_EMAIL_ADDRESS_REGEX =
            Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);

    public static final Pattern VALID_DATE_REGEX =
            Pattern.compile("^(0[1-9]|[12][0-9]|3[01])/(0[1-9]|1[0-2])/[0-9]{4}$");

    private static final String MENSAGEM_PADRAO = "Ocorreu um erro ao enviar sua solicitação. Por favor tente novamente.";

    /**
     * 0 gives "A", 1 gives "B", and so on.
     */
    public static String parsePositionLabel(int position) {
        return String.valueOf((char) ('A' + position));
    }

    public static boolean isEmptyString(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * Applies a mask such as "##/##/####" while the user types: digits fill the '#' slots and the
     * other mask characters are inserted between them. The cursor goes to the end.
     */
    public static TextWatcher format(final String mask, final EditText editText) {
        return new TextWatcher() {
            private boolean isUpdating;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText below fires this watcher again; that nested call is ignored.
                if (isUpdating) {
                    return;
                }
                String digitos = s.toString().replaceAll("[^0-9]", "");
                StringBuilder texto = new StringBuilder();
                int i = 0;
                for (char m : mask.toCharArray()) {
                    if (i >= digitos.length()) {
                        break;
                    }
                    texto.append(m == '#' ? digitos.charAt(i++) : m);
                }
                isUpdating = true;
                editText.setText(texto);
                editText.setSelection(texto.length());
                isUpdating = false;
            }
        };
    }

    /**
     * Server date yyyy-MM-dd to dd/MM/yyyy. Text that does not parse is returned unchanged.
     */
    public static String toUserDate(String data) {
        try {
            return new SimpleDateFormat("dd/MM/yyyy", Locale.US)
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(data));
        } catch (ParseException e) {
            return data;
        }
    }

    /**
     * The "message" of the error body, or a default text when the body is missing, is not JSON
     * or has no message.
     */
    public static String extractErrorMessage(Response<?> response) {
        try {
            String message = new Gson().fromJson(response.errorBody().string(), BaseResponse.class).getMessage();
            if (!isEmptyString(message)) {
                return message;
            }
        } catch (Exception e) {
            // Falls through to the default text.
        }
        return MENSAGEM_PADRAO;
    }
}
