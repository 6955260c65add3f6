// Stand-in for the app's own HTTP API: the driver's cars and invoice titles.
package com.talterel.jiayou.stub;

import com.talterel.jiayou.model.CarBrandInfo;
import com.talterel.jiayou.model.CarCategoryInfo;
import com.talterel.jiayou.model.CarInfo;
import com.talterel.jiayou.model.Invoice;
import com.talterel.jiayou.model.MyInfo;

import java.util.List;
import java.util.function.ToLongFunction;

/**
 * The default car's plate is the profile's PlateNO and petrol its PetrolId; the default title is its
 * InvoiceTitle. The first of a kind becomes the default, and so does the first left when the default
 * is deleted.
 */
public class CarInvoiceEndpoints {
    private final State state;

    public CarInvoiceEndpoints(State state) {
        this.state = state;
    }

    void register(ApiServer server) {
        server.secured("SearchDriverCar", request -> Endpoint.ok(request.driver().Cars));
        // The car as EditCarActivity posts it (JSON); the category, brand and petrol come from their ids.
        server.secured("AddDriverCar", request -> {
            Driver driver = request.driver();
            CarInfo car = describe(request.bind(CarInfo.class));
            car.setId(state.nextId());
            car.setDefault(driver.Cars.isEmpty());
            driver.Cars.add(car);
            followCars(driver);
            return Endpoint.ok(car);
        });
        server.secured("UpdateDriverCar", request -> {
            Driver driver = request.driver();
            CarInfo car = describe(request.bind(CarInfo.class));
            CarInfo old = car(driver, car.getId());
            if (old == null)
                return Endpoint.fail("车辆不存在");
            car.setDefault(old.isDefault());
            driver.Cars.set(driver.Cars.indexOf(old), car);
            followCars(driver);
            return Endpoint.ok(car);
        });
        server.secured("SetDriverCarDefault", request -> {
            Driver driver = request.driver();
            CarInfo car = car(driver, Long.parseLong(request.param("id")));
            if (car == null)
                return Endpoint.fail("车辆不存在");
            for (CarInfo each : driver.Cars)
                each.setDefault(each == car);
            followCars(driver);
            return Endpoint.ok(null);
        });
        server.secured("DeactiveDriverCar", request -> {
            Driver driver = request.driver();
            CarInfo car = car(driver, Long.parseLong(request.param("id")));
            if (car == null)
                return Endpoint.fail("车辆不存在");
            driver.Cars.remove(car);
            if (car.isDefault() && !driver.Cars.isEmpty())
                driver.Cars.get(0).setDefault(true);
            followCars(driver);
            return Endpoint.ok(null);
        });

        server.secured("SearchDriverInvoice", request -> Endpoint.ok(request.driver().Invoices));
        server.secured("AddDriverInvoice", request -> {
            Driver driver = request.driver();
            Invoice invoice = request.bind(Invoice.class);
            invoice.setId((int) state.nextId());
            invoice.setDefault(driver.Invoices.isEmpty());
            driver.Invoices.add(invoice);
            followInvoices(driver);
            return Endpoint.ok(invoice);
        });
        server.secured("UpdateDriverInvoice", request -> {
            Driver driver = request.driver();
            Invoice sent = request.bind(Invoice.class);
            Invoice invoice = invoice(driver, sent.getId());
            if (invoice == null)
                return Endpoint.fail("发票抬头不存在");
            invoice.setInvoiceTitle(sent.getInvoiceTitle());
            followInvoices(driver);
            return Endpoint.ok(invoice);
        });
        server.secured("SetDriverInvoiceDefault", request -> {
            Driver driver = request.driver();
            Invoice invoice = invoice(driver, Integer.parseInt(request.param("id")));
            if (invoice == null)
                return Endpoint.fail("发票抬头不存在");
            for (Invoice each : driver.Invoices)
                each.setDefault(each == invoice);
            followInvoices(driver);
            return Endpoint.ok(null);
        });
        server.secured("DeactiveDriverInvoice", request -> {
            Driver driver = request.driver();
            Invoice invoice = invoice(driver, Integer.parseInt(request.param("id")));
            if (invoice == null)
                return Endpoint.fail("发票抬头不存在");
            driver.Invoices.remove(invoice);
            if (invoice.isDefault() && !driver.Invoices.isEmpty())
                driver.Invoices.get(0).setDefault(true);
            followInvoices(driver);
            return Endpoint.ok(null);
        });
    }

    private CarInfo describe(CarInfo car) {
        car.setCarCategoryInfo(find(state.basicCacheData.getCarCategoryInfo(), CarCategoryInfo::getId, car.getCarCategoryId()));
        car.setCarBrandInfo(find(state.basicCacheData.getCarBrandInfo(), CarBrandInfo::getId, car.getCarBrandId()));
        car.setPetrolInfo(car.getPetrolId() == null ? null : state.petrol(Long.parseLong(car.getPetrolId())));
        car.setPurchaseDateStr(car.getPurchaseDate());
        return car;
    }

    private static <T> T find(List<T> items, ToLongFunction<T> idOf, String id) {
        for (T item : items) {
            if (String.valueOf(idOf.applyAsLong(item)).equals(id))
                return item;
        }
        return null;
    }

    private static CarInfo car(Driver driver, long id) {
        for (CarInfo car : driver.Cars) {
            if (car.getId() == id)
                return car;
        }
        return null;
    }

    private static Invoice invoice(Driver driver, int id) {
        for (Invoice invoice : driver.Invoices) {
            if (invoice.getId() == id)
                return invoice;
        }
        return null;
    }

    /** The profile's plate and petrol are the default car's; its car info is complete with one. */
    private static void followCars(Driver driver) {
        MyInfo profile = driver.Profile;
        profile.setPlateNO(null);
        profile.setPetrolId(null);
        profile.setCarInfoConsummate(false);
        for (CarInfo car : driver.Cars) {
            if (car.isDefault()) {
                profile.setPlateNO(car.getPlateNO());
                profile.setPetrolId(car.getPetrolId());
                profile.setCarInfoConsummate(car.getPetrolId() != null);
            }
        }
    }

    private static void followInvoices(Driver driver) {
        driver.Profile.setInvoiceTitle(null);
        for (Invoice invoice : driver.Invoices) {
            if (invoice.isDefault())
                driver.Profile.setInvoiceTitle(invoice.getInvoiceTitle());
        }
    }
}
